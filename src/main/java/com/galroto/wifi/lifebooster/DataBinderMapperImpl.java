/*
 * Connects Android layout resource ids and root view tags to this app's data-binding classes, so
 * the data binding runtime can build the right binding object for an inflated view. A static table
 * turns each R.layout id into a local number from 1 to 34. getDataBinder switches on that number,
 * checks the root view's tag against the one string expected for that layout, and constructs the
 * matching BindingImpl. getLayoutId goes the other way, from a tag string back to the R.layout id,
 * and convertBrIdToString turns a numeric binding-property id into its name. The layout constants,
 * INTERNAL_LAYOUT_ID_LOOKUP, the switch cases and InnerLayoutIdLookup must be kept in step when a
 * layout is added or removed.
 */
package com.galroto.wifi.lifebooster;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.databinding.DashboardDeviceItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DashboardFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceAddWorkThermostatFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceConnectionFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceDetailsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceNotificationsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DevicePasswordFragmentBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.DeviceSettingsUnitsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceChartSettingsBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceChartSettingsThermometerBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceDetailsInfoBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentDeviceWorkBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentErrorRaportingBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentWifiPasswordBindingImpl;
import com.galroto.wifi.lifebooster.databinding.FragmentWorkThermostatTypeFormBindingImpl;
import com.galroto.wifi.lifebooster.databinding.HelpFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.HelpItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.HelpLampFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.HelpLampItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.LightSeekbarLayoutBindingImpl;
import com.galroto.wifi.lifebooster.databinding.LightVolumeOwnValuesBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SettingItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SettingsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SettingsProxyFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SettingsWifiFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SocketDuoThermostatingBindingImpl;
import com.galroto.wifi.lifebooster.databinding.SocketLinkDuoConstantModeCreatorBindingImpl;
import com.galroto.wifi.lifebooster.databinding.TemperatureItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.ThermometerCalibrationBindingImpl;
import com.galroto.wifi.lifebooster.databinding.WorkThermometerSettingsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.WorkThermostatSettingsFragBindingImpl;
import com.galroto.wifi.lifebooster.databinding.WorkTypeItemBindingImpl;
import com.galroto.wifi.lifebooster.databinding.WorkUnimaxSettingsFragBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the abstract DataBinderMapper lookup that the data binding runtime calls with a
 * layout id, a tag or a property id. There are no instance fields, and every table is static and
 * filled in a static initialiser, so any instance behaves the same and needs no setup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing key
   * and getDataBinder reads 0 as a layout this mapper does not know. The numbers are used only as
   * switch labels, so they need only be distinct and positive.
   */
  private static final int LAYOUT_LIGHTSEEKBARLAYOUT = 1;

  private static final int LAYOUT_DASHBOARDDEVICEITEM = 2;

  private static final int LAYOUT_DASHBOARDFRAG = 3;

  private static final int LAYOUT_DEVICEADDWORKTHERMOSTATFRAG = 4;

  private static final int LAYOUT_DEVICECONNECTIONFRAG = 5;

  private static final int LAYOUT_DEVICEDETAILSFRAG = 6;

  private static final int LAYOUT_DEVICENOTIFICATIONSFRAG = 7;

  private static final int LAYOUT_DEVICEPASSWORDFRAGMENT = 8;

  private static final int LAYOUT_DEVICESETTINGSFRAG = 9;

  private static final int LAYOUT_DEVICESETTINGSUNITSFRAG = 10;

  private static final int LAYOUT_FRAGMENTDEVICECHARTSETTINGS = 11;

  private static final int LAYOUT_FRAGMENTDEVICECHARTSETTINGSTHERMOMETER = 12;

  private static final int LAYOUT_FRAGMENTDEVICEDETAILSINFO = 13;

  private static final int LAYOUT_FRAGMENTDEVICEWORK = 14;

  private static final int LAYOUT_FRAGMENTERRORRAPORTING = 15;

  private static final int LAYOUT_FRAGMENTWIFIPASSWORD = 16;

  private static final int LAYOUT_FRAGMENTWORKTHERMOSTATTYPEFORM = 17;

  private static final int LAYOUT_HELPFRAG = 18;

  private static final int LAYOUT_HELPITEM = 19;

  private static final int LAYOUT_HELPLAMPFRAG = 20;

  private static final int LAYOUT_HELPLAMPITEM = 21;

  private static final int LAYOUT_LIGHTVOLUMEOWNVALUES = 22;

  private static final int LAYOUT_SETTINGITEM = 23;

  private static final int LAYOUT_SETTINGSFRAG = 24;

  private static final int LAYOUT_SETTINGSPROXYFRAG = 25;

  private static final int LAYOUT_SETTINGSWIFIFRAG = 26;

  private static final int LAYOUT_SOCKETDUOTHERMOSTATING = 27;

  private static final int LAYOUT_SOCKETLINKDUOCONSTANTMODECREATOR = 28;

  private static final int LAYOUT_TEMPERATUREITEM = 29;

  private static final int LAYOUT_THERMOMETERCALIBRATION = 30;

  private static final int LAYOUT_WORKTHERMOMETERSETTINGSFRAG = 31;

  private static final int LAYOUT_WORKTHERMOSTATSETTINGSFRAG = 32;

  private static final int LAYOUT_WORKTYPEITEM = 33;

  /**
   * This is the highest local number. It equals the count of layouts and the initial capacity
   * given to both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WORKUNIMAXSETTINGSFRAG = 34;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray stores
   * int keys without boxing, and its capacity of 34 matches the entries the static block adds, so
   * loading causes no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(34);

  static {
    // Each row pairs one layout resource with its constant. If a layout is left out here,
    // getDataBinder returns null for it even when a switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout._light_seekbar_layout, LAYOUT_LIGHTSEEKBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_device_item, LAYOUT_DASHBOARDDEVICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_frag, LAYOUT_DASHBOARDFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_add_work_thermostat_frag, LAYOUT_DEVICEADDWORKTHERMOSTATFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_connection_frag, LAYOUT_DEVICECONNECTIONFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_details_frag, LAYOUT_DEVICEDETAILSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_notifications_frag, LAYOUT_DEVICENOTIFICATIONSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_password_fragment, LAYOUT_DEVICEPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_settings_frag, LAYOUT_DEVICESETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.device_settings_units_frag, LAYOUT_DEVICESETTINGSUNITSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_chart_settings, LAYOUT_FRAGMENTDEVICECHARTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_chart_settings_thermometer, LAYOUT_FRAGMENTDEVICECHARTSETTINGSTHERMOMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_details_info, LAYOUT_FRAGMENTDEVICEDETAILSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_work, LAYOUT_FRAGMENTDEVICEWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_error_raporting, LAYOUT_FRAGMENTERRORRAPORTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wifi_password, LAYOUT_FRAGMENTWIFIPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_work_thermostat_type_form, LAYOUT_FRAGMENTWORKTHERMOSTATTYPEFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_frag, LAYOUT_HELPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_item, LAYOUT_HELPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_lamp_frag, LAYOUT_HELPLAMPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.help_lamp_item, LAYOUT_HELPLAMPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.light_volume_own_values, LAYOUT_LIGHTVOLUMEOWNVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_item, LAYOUT_SETTINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_frag, LAYOUT_SETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_proxy_frag, LAYOUT_SETTINGSPROXYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_wifi_frag, LAYOUT_SETTINGSWIFIFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.socket_duo_thermostating, LAYOUT_SOCKETDUOTHERMOSTATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.socket_link_duo_constant_mode_creator, LAYOUT_SOCKETLINKDUOCONSTANTMODECREATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.temperature_item, LAYOUT_TEMPERATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thermometer_calibration, LAYOUT_THERMOMETERCALIBRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_thermometer_settings_frag, LAYOUT_WORKTHERMOMETERSETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_thermostat_settings_frag, LAYOUT_WORKTHERMOSTATSETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_type_item, LAYOUT_WORKTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.work_unimax_settings_frag, LAYOUT_WORKUNIMAXSETTINGSFRAG);
  }

  /**
   * Builds the binding for a single-root layout. For example, R.layout.help_frag looks up to 18,
   * the root tag must equal "layout/help_frag_0", and a HelpFragBindingImpl wrapping that view is
   * returned. A layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP gives null rather than an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, the SparseIntArray default for a missing key.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values name a layout the switch handles. Every other id skips the tag check
    // and reaches the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here, so views of layouts this
      // mapper does not own never need a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so this throws
      // instead of returning null and letting another mapper try.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, and every value stored in
      // INTERNAL_LAYOUT_ID_LOOKUP has a case. So the null return after the switch is reached only
      // when the lookup gave 0.
      switch(localizedLayoutId) {
        case  LAYOUT_LIGHTSEEKBARLAYOUT: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // test instead of causing a ClassCastException. The "_0" form is the only tag accepted
          // for each layout.
          if ("layout/_light_seekbar_layout_0".equals(tag)) {
            // A new binding object is created on every call, and this mapper keeps no reference to
            // it.
            return new LightSeekbarLayoutBindingImpl(component, view);
          }
          // A tag naming another layout is rejected, with the received value in the message. This
          // stops a view inflated from one layout being wrapped by another layout's binding class.
          throw new IllegalArgumentException("The tag for _light_seekbar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDDEVICEITEM: {
          if ("layout/dashboard_device_item_0".equals(tag)) {
            return new DashboardDeviceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_device_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDFRAG: {
          if ("layout/dashboard_frag_0".equals(tag)) {
            return new DashboardFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEADDWORKTHERMOSTATFRAG: {
          if ("layout/device_add_work_thermostat_frag_0".equals(tag)) {
            return new DeviceAddWorkThermostatFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_add_work_thermostat_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICECONNECTIONFRAG: {
          if ("layout/device_connection_frag_0".equals(tag)) {
            return new DeviceConnectionFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_connection_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEDETAILSFRAG: {
          if ("layout/device_details_frag_0".equals(tag)) {
            return new DeviceDetailsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_details_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICENOTIFICATIONSFRAG: {
          if ("layout/device_notifications_frag_0".equals(tag)) {
            return new DeviceNotificationsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_notifications_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICEPASSWORDFRAGMENT: {
          if ("layout/device_password_fragment_0".equals(tag)) {
            return new DevicePasswordFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_password_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGSFRAG: {
          if ("layout/device_settings_frag_0".equals(tag)) {
            return new DeviceSettingsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_settings_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_DEVICESETTINGSUNITSFRAG: {
          if ("layout/device_settings_units_frag_0".equals(tag)) {
            return new DeviceSettingsUnitsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for device_settings_units_frag is invalid. Received: " + tag);
        }
        // The whole tag is compared, not a prefix. So
        // "layout/fragment_device_chart_settings_thermometer_0" never satisfies this case, even
        // though it begins with this layout's name; it matches only case 12 below.
        case  LAYOUT_FRAGMENTDEVICECHARTSETTINGS: {
          if ("layout/fragment_device_chart_settings_0".equals(tag)) {
            return new FragmentDeviceChartSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_chart_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICECHARTSETTINGSTHERMOMETER: {
          if ("layout/fragment_device_chart_settings_thermometer_0".equals(tag)) {
            return new FragmentDeviceChartSettingsThermometerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_chart_settings_thermometer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEDETAILSINFO: {
          if ("layout/fragment_device_details_info_0".equals(tag)) {
            return new FragmentDeviceDetailsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_details_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICEWORK: {
          if ("layout/fragment_device_work_0".equals(tag)) {
            return new FragmentDeviceWorkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_work is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTERRORRAPORTING: {
          if ("layout/fragment_error_raporting_0".equals(tag)) {
            return new FragmentErrorRaportingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_error_raporting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIFIPASSWORD: {
          if ("layout/fragment_wifi_password_0".equals(tag)) {
            return new FragmentWifiPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wifi_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKTHERMOSTATTYPEFORM: {
          if ("layout/fragment_work_thermostat_type_form_0".equals(tag)) {
            return new FragmentWorkThermostatTypeFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_work_thermostat_type_form is invalid. Received: " + tag);
        }
        // help_frag and help_lamp_frag are separate layouts with separate tags.
        // "layout/help_lamp_frag_0" fails here and is accepted only by case 20.
        case  LAYOUT_HELPFRAG: {
          if ("layout/help_frag_0".equals(tag)) {
            return new HelpFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPITEM: {
          if ("layout/help_item_0".equals(tag)) {
            return new HelpItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPLAMPFRAG: {
          if ("layout/help_lamp_frag_0".equals(tag)) {
            return new HelpLampFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_lamp_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_HELPLAMPITEM: {
          if ("layout/help_lamp_item_0".equals(tag)) {
            return new HelpLampItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for help_lamp_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIGHTVOLUMEOWNVALUES: {
          if ("layout/light_volume_own_values_0".equals(tag)) {
            return new LightVolumeOwnValuesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for light_volume_own_values is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGITEM: {
          if ("layout/setting_item_0".equals(tag)) {
            return new SettingItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSFRAG: {
          if ("layout/settings_frag_0".equals(tag)) {
            return new SettingsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSPROXYFRAG: {
          if ("layout/settings_proxy_frag_0".equals(tag)) {
            return new SettingsProxyFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_proxy_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSWIFIFRAG: {
          if ("layout/settings_wifi_frag_0".equals(tag)) {
            return new SettingsWifiFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_wifi_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCKETDUOTHERMOSTATING: {
          if ("layout/socket_duo_thermostating_0".equals(tag)) {
            return new SocketDuoThermostatingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for socket_duo_thermostating is invalid. Received: " + tag);
        }
        case  LAYOUT_SOCKETLINKDUOCONSTANTMODECREATOR: {
          if ("layout/socket_link_duo_constant_mode_creator_0".equals(tag)) {
            return new SocketLinkDuoConstantModeCreatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for socket_link_duo_constant_mode_creator is invalid. Received: " + tag);
        }
        case  LAYOUT_TEMPERATUREITEM: {
          if ("layout/temperature_item_0".equals(tag)) {
            return new TemperatureItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for temperature_item is invalid. Received: " + tag);
        }
        case  LAYOUT_THERMOMETERCALIBRATION: {
          if ("layout/thermometer_calibration_0".equals(tag)) {
            return new ThermometerCalibrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thermometer_calibration is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKTHERMOMETERSETTINGSFRAG: {
          if ("layout/work_thermometer_settings_frag_0".equals(tag)) {
            return new WorkThermometerSettingsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_thermometer_settings_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKTHERMOSTATSETTINGSFRAG: {
          if ("layout/work_thermostat_settings_frag_0".equals(tag)) {
            return new WorkThermostatSettingsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_thermostat_settings_frag is invalid. Received: " + tag);
        }
        case  LAYOUT_WORKTYPEITEM: {
          if ("layout/work_type_item_0".equals(tag)) {
            return new WorkTypeItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_type_item is invalid. Received: " + tag);
        }
        // This is the last case. A new layout needs a case in the same pattern here, a new
        // constant, and entries in both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
        case  LAYOUT_WORKUNIMAXSETTINGSFRAG: {
          if ("layout/work_unimax_settings_frag_0".equals(tag)) {
            return new WorkUnimaxSettingsFragBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for work_unimax_settings_frag is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids this mapper does not own. Returning null rather than throwing
    // leaves the id to whichever other mapper the runtime consults.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder, which receives all root views of one inflation. No layout
   * has a case here, so this method never builds a binding. It returns null for a null or empty
   * array and for unknown ids, and for a known id it only requires the first view to carry a tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below, so a null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same lookup as the single-view method: an id missing from the table gives 0 and goes
    // straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is checked; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null.
    return null;
  }

  /**
   * Turns a root view tag such as "layout/dashboard_frag_0" back into R.layout.dashboard_frag, the
   * reverse of the tag test in getDataBinder. A result of 0 means no match, the same not-found
   * value the SparseIntArray lookup uses.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get(null) would also give null, and so 0, here. This check only skips the lookup
    // and, for a null tag, avoids triggering the table's initialisation.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initialiser, so the tag table is
    // built on the first call rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric binding-property id to its property name: for example, 19 gives "device" and 86
   * gives "viewModel". Ids outside 0 to 89 give null, SparseArray's default for a missing key, and
   * the value is returned to the caller unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Like InnerLayoutIdLookup, InnerBrLookup is built on first access, so the name table costs
    // nothing until a property name is first asked for.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers for the data binding runtime to consult alongside this one. Here that is
   * only the base-adapters DataBinderMapperImpl from androidx.databinding.library, which shares
   * this class's simple name but lives in another package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the simple name DataBinderMapperImpl refers to
    // this class. A fresh instance is created on every call, and nothing is cached.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-name table read only by convertBrIdToString. Putting it in a nested class
   * means the 90 strings are stored only once that method is first called.
   */
  private static class InnerBrLookup {
    /**
     * The property id is the index and its name the value. The ids run without gaps from 0 to 89,
     * so a capacity of 90 holds them all without growth.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(90);

    static {
      // Id 0 maps to "_all", and each later id maps to exactly one property name. No name appears
      // twice, so a name identifies a single id.
      sKeys.put(0, "_all");
      sKeys.put(1, "addButtonEnable");
      sKeys.put(2, "ambientTemperatureCalibration");
      sKeys.put(3, "ambientTemperatureCalibrationDisplay");
      sKeys.put(4, "ambientTemperatureCalibrationLabel");
      sKeys.put(5, "ambientTemperatureVisibility");
      sKeys.put(6, "autoMode");
      sKeys.put(7, "background");
      sKeys.put(8, "blockUI");
      sKeys.put(9, "blueVal");
      sKeys.put(10, "buttonsVisibility");
      sKeys.put(11, "calibrationIcon");
      sKeys.put(12, "calibrationVisibility");
      sKeys.put(13, "canAddNewColor");
      sKeys.put(14, "canChangeConnectionType");
      sKeys.put(15, "commandExecuted");
      sKeys.put(16, "connectionTypeIcon");
      sKeys.put(17, "daysVisibility");
      sKeys.put(18, "deleteButtonVisibility");
      sKeys.put(19, "device");
      sKeys.put(20, "deviceBlocked");
      sKeys.put(21, "deviceEntity");
      sKeys.put(22, "deviceImageIcon");
      sKeys.put(23, "deviceSecurityIcon");
      sKeys.put(24, "deviceType");
      sKeys.put(25, "displayAmbientTemperature");
      sKeys.put(26, "editButtonVisibility");
      sKeys.put(27, "enableDisableButtonVisibility");
      sKeys.put(28, "filterType");
      sKeys.put(29, "hasActiveThermometers");
      sKeys.put(30, "hasAvailableThermometers");
      sKeys.put(31, "hideVisibility");
      sKeys.put(32, "identifyIcon");
      sKeys.put(33, "inEditMode");
      sKeys.put(34, "isActive");
      sKeys.put(35, "isCelsius");
      sKeys.put(36, "isEnabled");
      sKeys.put(37, "isFahrenheit");
      sKeys.put(38, "isInternetConnection");
      sKeys.put(39, "isLocalConnection");
      sKeys.put(40, "lightVisibility");
      sKeys.put(41, "manager");
      sKeys.put(42, "maxProgressVal");
      sKeys.put(43, "name");
      sKeys.put(44, "notificationsIcon");
      sKeys.put(45, "notificationsVisibility");
      sKeys.put(46, "operationModeLabel");
      sKeys.put(47, "operationModeSubLabel");
      sKeys.put(48, "operationModeVisibility");
      sKeys.put(49, "outputOneSelected");
      sKeys.put(50, "outputTwoSelected");
      sKeys.put(51, "outputVal");
      sKeys.put(52, "ownColorsIcon");
      sKeys.put(53, "periodicOff");
      sKeys.put(54, "periodicOn");
      sKeys.put(55, "periodicVisibility");
      sKeys.put(56, "redVal");
      sKeys.put(57, "securityVisibility");
      sKeys.put(58, "selectedOutput");
      sKeys.put(59, "settingsImageIcon");
      sKeys.put(60, "showDecisionButtons");
      sKeys.put(61, "showDeviceNotification");
      sKeys.put(62, "showDeviceUnits");
      sKeys.put(63, "showHideIcon");
      sKeys.put(64, "showUIProgressbar");
      sKeys.put(65, "showVisibility");
      sKeys.put(66, "smartLightVisibility");
      sKeys.put(67, "steadyMode");
      sKeys.put(68, "steadyModeWorkingFirst");
      sKeys.put(69, "temperatureCalibration");
      sKeys.put(70, "temperatureCalibrationDisplay");
      sKeys.put(71, "temperatureCalibrationLabel");
      sKeys.put(72, "temperatureFrom");
      sKeys.put(73, "temperatureFromError");
      sKeys.put(74, "temperatureFromErrorVisible");
      sKeys.put(75, "temperatureToo");
      sKeys.put(76, "temperatureTooError");
      sKeys.put(77, "temperatureTooErrorVisible");
      sKeys.put(78, "temperatureUnit");
      sKeys.put(79, "temperatureVisibility");
      sKeys.put(80, "temperaturesRange");
      sKeys.put(81, "thermostatSteadyVisibility");
      sKeys.put(82, "thermostatTimeVisibility");
      sKeys.put(83, "thermostatingViewModel");
      sKeys.put(84, "typeIcon");
      sKeys.put(85, "view");
      sKeys.put(86, "viewModel");
      sKeys.put(87, "whiteVal");
      sKeys.put(88, "workStatus");
      sKeys.put(89, "workTime");
    }
  }

  /**
   * Holds the tag-to-layout table read only by getLayoutId. Like InnerBrLookup, it is built on
   * first access.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings getDataBinder accepts, and values are the R.layout ids. With
     * the default load factor of 0.75, a capacity of 34 rounds up to 64 buckets, which holds the
     * 34 entries without a resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // Each key is "layout/" plus the layout file name plus "_0". If a tag changes here but not
      // in its getDataBinder case, or the reverse, getLayoutId and getDataBinder stop agreeing on
      // that layout.
      sKeys.put("layout/_light_seekbar_layout_0", R.layout._light_seekbar_layout);
      sKeys.put("layout/dashboard_device_item_0", R.layout.dashboard_device_item);
      sKeys.put("layout/dashboard_frag_0", R.layout.dashboard_frag);
      sKeys.put("layout/device_add_work_thermostat_frag_0", R.layout.device_add_work_thermostat_frag);
      sKeys.put("layout/device_connection_frag_0", R.layout.device_connection_frag);
      sKeys.put("layout/device_details_frag_0", R.layout.device_details_frag);
      sKeys.put("layout/device_notifications_frag_0", R.layout.device_notifications_frag);
      sKeys.put("layout/device_password_fragment_0", R.layout.device_password_fragment);
      sKeys.put("layout/device_settings_frag_0", R.layout.device_settings_frag);
      sKeys.put("layout/device_settings_units_frag_0", R.layout.device_settings_units_frag);
      sKeys.put("layout/fragment_device_chart_settings_0", R.layout.fragment_device_chart_settings);
      sKeys.put("layout/fragment_device_chart_settings_thermometer_0", R.layout.fragment_device_chart_settings_thermometer);
      sKeys.put("layout/fragment_device_details_info_0", R.layout.fragment_device_details_info);
      sKeys.put("layout/fragment_device_work_0", R.layout.fragment_device_work);
      sKeys.put("layout/fragment_error_raporting_0", R.layout.fragment_error_raporting);
      sKeys.put("layout/fragment_wifi_password_0", R.layout.fragment_wifi_password);
      sKeys.put("layout/fragment_work_thermostat_type_form_0", R.layout.fragment_work_thermostat_type_form);
      sKeys.put("layout/help_frag_0", R.layout.help_frag);
      sKeys.put("layout/help_item_0", R.layout.help_item);
      sKeys.put("layout/help_lamp_frag_0", R.layout.help_lamp_frag);
      sKeys.put("layout/help_lamp_item_0", R.layout.help_lamp_item);
      sKeys.put("layout/light_volume_own_values_0", R.layout.light_volume_own_values);
      sKeys.put("layout/setting_item_0", R.layout.setting_item);
      sKeys.put("layout/settings_frag_0", R.layout.settings_frag);
      sKeys.put("layout/settings_proxy_frag_0", R.layout.settings_proxy_frag);
      sKeys.put("layout/settings_wifi_frag_0", R.layout.settings_wifi_frag);
      sKeys.put("layout/socket_duo_thermostating_0", R.layout.socket_duo_thermostating);
      sKeys.put("layout/socket_link_duo_constant_mode_creator_0", R.layout.socket_link_duo_constant_mode_creator);
      sKeys.put("layout/temperature_item_0", R.layout.temperature_item);
      sKeys.put("layout/thermometer_calibration_0", R.layout.thermometer_calibration);
      sKeys.put("layout/work_thermometer_settings_frag_0", R.layout.work_thermometer_settings_frag);
      sKeys.put("layout/work_thermostat_settings_frag_0", R.layout.work_thermostat_settings_frag);
      sKeys.put("layout/work_type_item_0", R.layout.work_type_item);
      sKeys.put("layout/work_unimax_settings_frag_0", R.layout.work_unimax_settings_frag);
    }
  }
}
