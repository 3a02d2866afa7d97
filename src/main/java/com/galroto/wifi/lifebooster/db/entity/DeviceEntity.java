/*
 * Holds the state of one connected device: identifiers, network address, signal strength,
 * password, type code, connection and work modes, temperature settings and timestamps. It also
 * turns the numeric type and connection codes into drawable and string resource ids for the UI.
 * Static helpers classify a raw device name string by prefix. Instances pass between Android
 * components as Parcelables: the Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Equality and hashing both use
 * deviceId, ip and name.
 */
package com.galroto.wifi.lifebooster.db.entity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galroto.wifi.lifebooster.DeviceUtility;
import com.galroto.wifi.lifebooster.R;

import java.util.Date;

/**
 * Mutable entity with getters and setters. Its type and connectionType codes choose which resource
 * id the icon and name helpers return.
 */
public class DeviceEntity implements Parcelable {


    /**
     * Identity key. It is compared in equals and mixed into hashCode, and getNotificationChannelId
     * takes its text before the first space.
     */
    private String deviceId;
    private String name;
    private String connectionDeviceId;
    private String ip;//DeviceIP
    /**
     * Signal strength is kept as text; the int overload of setRssi converts numbers into this
     * form.
     */
    private String rssi;//wifi signal
    private String password;
    /**
     * Holds one of the DEVICE_TYPE_* codes or UNKNOWN_DEVICE, and drives getDeviceIcon,
     * getDeviceMenuIcon and the type-name helpers.
     */
    private int type;
    //TYPES
    public static final int UNKNOWN_DEVICE = 0;
    /**
     * Type codes 1 to 8. getDeviceTypeForName can produce each of them except UNIMAX and ULTRAMAX,
     * which arrive only through the constructors or setType.
     */
    public static final int DEVICE_TYPE_LAMP = 1;
    public static final int DEVICE_TYPE_SOCKET = 2;
    /**
     * The icon and name helpers map this code to the thermostat drawables and the thermostat
     * string, not to socket ones.
     */
    public static final int DEVICE_TYPE_SOCKET_DUO = 3;
    public static final int DEVICE_TYPE_THERMOMETER = 4;
    public static final int DEVICE_TYPE_UNIMAX = 5;
    public static final int DEVICE_TYPE_ULTRAMAX = 6;
    public static final int DEVICE_TYPE_HYPER = 7; //hyper link
    public static final int DEVICE_TYPE_HEATER = 8;

    /**
     * Connection codes. The icon helpers treat any value other than WIFI or LOCAL, including 0 on
     * a fresh object, like INTERNET.
     */
    public static final int DEVICE_CONNECTION_TYPE_WIFI = 1;
    public static final int DEVICE_CONNECTION_TYPE_INTERNET = 2;
    public static final int DEVICE_CONNECTION_TYPE_LOCAL = 3;
    /**
     * Work mode codes; getActiveWorkTypeIcon shows the timed icon for any value other than 0, not
     * just AUTO.
     */
    public static final int DEVICE_WORK_TYPE_MANUAL = 0;
    public static final int DEVICE_WORK_TYPE_AUTO = 1;

    public static final int MAX_LIGHT_COLOR_PROGRESS = 200;

    /**
     * Compared against 0 only, in getActiveWorkTypeIcon.
     */
    private int workType;
    private int connectionType;
    /**
     * getStatusIcon treats only the value 1 (DEVICE_STATUS_ON) as on, so STATUS_UNKNOWN (-1) and 0
     * both show the off toggle.
     */
    private int connectionStatus;
    /**
     * Flag using DEVICE_NO_ACTIVE_PASSWORD / DEVICE_ACTIVE_PASSWORD. getActivePasswordIcon ignores
     * it and inspects the password string instead.
     */
    private int isActivePassword;
    public static final int DEVICE_NO_ACTIVE_PASSWORD = 0;
    public static final int DEVICE_ACTIVE_PASSWORD = 1;

    /**
     * Set to the moment of construction and left out of the parcel. After unparcelling it holds
     * the time the copy was built, not the sender's value.
     */
    private Date time = new Date();
    /**
     * Chooses between the normal and the disabled variant in getConnectionTypeImage.
     */
    private boolean isEnable = false;
    /**
     * Custom label. setUserName stores an empty string as null so that getDisplayName falls back
     * to name.
     */
    private String userName;

    private String firmwareVersion;
    private int needUpdate;
    /**
     * Epoch milliseconds. The short and nine-argument constructors set it to now; the no-arg
     * constructor leaves it at 0.
     */
    private long lastSeen;

    /**
     * Nullable on purpose. The parcel writes a presence byte before it so that null survives the
     * round trip.
     */
    private Long aliveTime = null;
    private boolean rememberPassword;

    private long notificationLastSend;


    /**
     * Plain int flag, default 0, carried through the parcel unchanged.
     */
    private int isActive = 0;
    /**
     * Uses the CELSIUS (0) / FAHRENHEIT (1) codes declared further down.
     */
    private int temperatureUnit;
    /**
     * These "19" and "23" defaults last only for the no-arg and three-argument constructors; the
     * longer constructors replace them with "15" and "25".
     */
    private String temperatureFrom = "19";
    private String temperatureToo = "23";

    /**
     * Marked transient and not written to the parcel. The field initializer builds a fresh
     * instance for every construction path, the Parcel one included. In the shown code it is read
     * only by toString.
     */
    private transient DeviceUtility deviceUtility = new DeviceUtility();

    private int notificationEnable;

    /**
     * Sets only the id, name and type, plus lastSeen as the current time. Everything else keeps
     * its field default, such as connectionType 0, which picks internet icons.
     */
    public DeviceEntity(String deviceId, String name, int type) {
        this.deviceId = deviceId;
        this.name = name;
        this.type = type;
        this.lastSeen = System.currentTimeMillis();
    }


    /**
     * Upper-cases and trims the name, then tests prefixes in order, and the first match wins.
     * SOCKET_DUO must be tested before SOCKET, because "SOCKET_DUO_1" also starts with "SOCKET"
     * and would otherwise become type 2. Example: " socket_duo_1" becomes "SOCKET_DUO_1" and
     * returns 3; "fan" matches nothing and returns UNKNOWN_DEVICE. A null argument throws
     * NullPointerException at toUpperCase.
     */
    public static int getDeviceTypeForName(String deviceName){
        int type = UNKNOWN_DEVICE;

        String deviceNameUpperCase = deviceName.toUpperCase().trim();
        // A blank name, after trimming, falls out here as UNKNOWN_DEVICE before any prefix test
        // runs.
        if(deviceNameUpperCase.equals(""))
            type = UNKNOWN_DEVICE;
        else if(deviceNameUpperCase.startsWith("LIGHT"))
            type = DEVICE_TYPE_LAMP;
        else if(deviceNameUpperCase.startsWith("SOCKET_DUO"))
            type = DEVICE_TYPE_SOCKET_DUO;
        else if(deviceNameUpperCase.startsWith("SOCKET"))
            type = DEVICE_TYPE_SOCKET;
        else if(deviceNameUpperCase.startsWith("THERMOMETER")
                || deviceNameUpperCase.startsWith("THERMOMETR"))
            type = DEVICE_TYPE_THERMOMETER;
        else if(deviceNameUpperCase.startsWith("HYPER"))
            type = DEVICE_TYPE_HYPER;
        else if(deviceNameUpperCase.startsWith("FLOW_HEATER"))
            type = DEVICE_TYPE_HEATER;

        return type;
    }

    /**
     * Returns the on-toggle drawable only when connectionStatus is exactly 1; every other value
     * returns the off toggle.
     */
    public int getStatusIcon() {
        int  iconId = 0;
        if(connectionStatus != 1)
            iconId = R.drawable.toogle_off;
        else
            iconId = R.drawable.toogle_on;
        return iconId;
    }

    /**
     * Picks a drawable family from connectionType and a variant from isEnable. For example, LOCAL
     * with isEnable false gives the disabled direct icon.
     */
    public int getConnectionTypeImage(){
        int id;
        switch (connectionType) {
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = isEnable?R.drawable.wifi:R.drawable.wifi_disable;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = isEnable?R.drawable.direct:R.drawable.direct_disable;
                break;
            case DEVICE_CONNECTION_TYPE_INTERNET:
                id = isEnable?R.drawable.internet:R.drawable.internet_disable;
                break;
            // Unrecognised connection codes reuse the internet drawables.
            default:
                id = isEnable?R.drawable.internet:R.drawable.internet_disable;
                break;
        }
        return id;
    }

    /**
     * Dispatches on type to the per-type home icon helper, each of which then picks by
     * connectionType. UNIMAX and ULTRAMAX share a helper, HYPER and HEATER return fixed icons
     * whatever the connection, and unknown types fall back to the lamp set.
     */
    public int getDeviceIcon(){
        int id = 0;
        switch (type){
            case DEVICE_TYPE_LAMP:
                id = getLampHomeIcon();
                break;
            case DEVICE_TYPE_SOCKET:
                id = getSocketHomeIcon();
                break;
            case DEVICE_TYPE_SOCKET_DUO:
                id = getThermostatHomeIcon();
                break;
            case DEVICE_TYPE_THERMOMETER:
                id = getThermometerHomeIcon();
                break;
            case DEVICE_TYPE_UNIMAX:
                id = getUnimaxHomeIcon();
                break;
            case DEVICE_TYPE_ULTRAMAX:
                id = getUnimaxHomeIcon();
                break;
            case DEVICE_TYPE_HYPER:
                id = getHyperLinkIcon();
                break;
            case DEVICE_TYPE_HEATER:
                id = getFlowHeaterIcon();
                break;
            default:
                id = getLampHomeIcon();
        }
        return id;
    }

    /**
     * Starts from the internet variant and overrides it only for WIFI or LOCAL. INTERNET and any
     * other code keep the starting value; the other per-type helpers below follow the same
     * pattern.
     */
    public int getSocketHomeIcon(){
        int id = R.drawable.home_socket_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.home_socket_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.home_socket_direct;
                break;
        }
        return id;
    }

    public int getLampHomeIcon(){
        int id = R.drawable.home_lamp_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.home_lamp_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.home_lamp_direct;
                break;
        }
        return id;
    }

    /**
     * Serves DEVICE_TYPE_SOCKET_DUO in getDeviceIcon.
     */
    public int getThermostatHomeIcon(){
        int id = R.drawable.home_thermostat_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.home_thermostat_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.home_thermostat_direct;
                break;
        }
        return id;
    }


    public int getThermometerHomeIcon(){
        int id = R.drawable.home_thermometer_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.home_thermometer_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.home_thermometer_direct;
                break;
        }
        return id;
    }

    /**
     * Shared by DEVICE_TYPE_UNIMAX and DEVICE_TYPE_ULTRAMAX, so the two types look the same on the
     * home screen.
     */
    public int getUnimaxHomeIcon(){
        int id = R.drawable.home_unimax_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.home_unimax_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.home_unimax_direct;
                break;
        }
        return id;
    }


    /**
     * Same type-to-helper mapping as getDeviceIcon but uses the menu drawable set. HYPER and
     * HEATER return the same fixed drawables here as on the home screen.
     */
    public int getDeviceMenuIcon(){
        int id = 0;
        switch (type){
            case DEVICE_TYPE_LAMP:
                id = getLampMenuIcon();
                break;
            case DEVICE_TYPE_SOCKET:
                id = getSocketMenuIcon();
                break;
            case DEVICE_TYPE_SOCKET_DUO:
                id = getThermostatMenuIcon();
                break;
            case DEVICE_TYPE_THERMOMETER:
                id = getThermometerMenuIcon();
                break;
            case DEVICE_TYPE_UNIMAX:
                id = getUnimaxMenuIcon();
                break;
            case DEVICE_TYPE_ULTRAMAX:
                id = getUnimaxMenuIcon();
                break;
            case DEVICE_TYPE_HYPER:
                id = getHyperLinkIcon();
                break;
            case DEVICE_TYPE_HEATER:
                id = getFlowHeaterIcon();
                break;
            default:
                id = getLampMenuIcon();
        }
        return id;
    }

    /**
     * Same default-then-override scheme as the home helpers: internet unless connectionType is
     * WIFI or LOCAL.
     */
    public int getSocketMenuIcon(){
        int id = R.drawable.menu_socket_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.menu_socket_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.menu_socket_direct;
                break;
        }
        return id;
    }

    public int getLampMenuIcon(){
        int id = R.drawable.menu_lamp_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.menu_lamp_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.menu_lamp_direct;
                break;
        }
        return id;
    }

    /**
     * Serves DEVICE_TYPE_SOCKET_DUO in getDeviceMenuIcon.
     */
    public int getThermostatMenuIcon(){
        int id = R.drawable.menu_thermostat_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.menu_thermostat_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.menu_thermostat_direct;
                break;
        }
        return id;
    }


    public int getThermometerMenuIcon(){
        int id = R.drawable.menu_thermometer_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.menu_thermometer_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.menu_thermometer_direct;
                break;
        }
        return id;
    }

    /**
     * Shared by UNIMAX and ULTRAMAX in the menu as well.
     */
    public int getUnimaxMenuIcon(){
        int id = R.drawable.menu_unimax_internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.drawable.menu_unimax_wifi;
                break;
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.drawable.menu_unimax_direct;
                break;
        }
        return id;
    }

    /**
     * Resolves the localized type label through the given Context, which must be non-null for any
     * known type. Unknown types return the literal "-" without touching the Context.
     */
    public String getDeviceTypeName(Context context){
        String name = "-";

        switch (type){
            case DEVICE_TYPE_LAMP:
                name = context.getResources().getString(R.string.lamp);
                break;
            case DEVICE_TYPE_SOCKET:
                name = context.getResources().getString(R.string.socket);
                break;
            case DEVICE_TYPE_SOCKET_DUO:
                name = context.getResources().getString(R.string.thermostat);
                break;
            case DEVICE_TYPE_THERMOMETER:
                name = context.getResources().getString(R.string.thermometer);
                break;
            case DEVICE_TYPE_UNIMAX:
                name = context.getResources().getString(R.string.unimax);
                break;
            case DEVICE_TYPE_ULTRAMAX:
                name = context.getResources().getString(R.string.ultramax);
                break;
            case DEVICE_TYPE_HYPER:
                name = context.getResources().getString(R.string.hyper_link);
                break;
            case DEVICE_TYPE_HEATER:
                name = context.getResources().getString(R.string.heater);
                break;
        }
        return name;
    }

    /**
     * Returns a string resource id instead of text. Unlike getDeviceTypeName, unknown types map to
     * the device_type_unknown resource rather than "-".
     */
    public int getDeviceTypeNameResId(){
        int stringId = R.string.device_type_unknown;

        switch (type){
            case DEVICE_TYPE_LAMP:
                stringId = R.string.lamp;
                break;
            case DEVICE_TYPE_SOCKET:
                stringId = R.string.socket;
                break;
            case DEVICE_TYPE_SOCKET_DUO:
                stringId = R.string.thermostat;
                break;
            case DEVICE_TYPE_THERMOMETER:
                stringId = R.string.thermometer;
                break;
            case DEVICE_TYPE_UNIMAX:
                stringId = R.string.unimax;
                break;
            case DEVICE_TYPE_ULTRAMAX:
                stringId = R.string.ultramax;
                break;
            case DEVICE_TYPE_HYPER:
                stringId = R.string.hyper_link;
                break;
            case DEVICE_TYPE_HEATER:
                stringId = R.string.heater;
                break;
        }
        return stringId;
    }

    /**
     * Shows security off when the password is null, empty or blank after trimming, or equal to the
     * literal "nic"; any other string shows security on. Example: "  " trims to "" and gives the
     * off icon.
     */
    public int getActivePasswordIcon(){
        int id = R.drawable.menu_security_off;

        if(password == null || password.trim().equals("")
                || password.equals("nic"))
            id = R.drawable.menu_security_off;
        else id = R.drawable.menu_security_on;

        return id;
    }

    public int getActiveWorkTypeIcon(){
        int id = R.drawable.menu_work_type;

        if(workType != 0)
            id = R.drawable.light_mode_time;
        else id = R.drawable.menu_work_type;

        return id;
    }


    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean enable) {
        isEnable = enable;
    }

    public int getIsActivePassword() {
        return isActivePassword;
    }

    public void setIsActivePassword(int activePassword) {
        isActivePassword = activePassword;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns deviceId up to its first space, or the whole id when there is no space. Example:
     * "light 12" gives "light". A null deviceId throws NullPointerException.
     */
    public String getNotificationChannelId() {
        int index = deviceId.indexOf(" ");

        if(index >= 0){
            return deviceId.substring(0, index);
        }
        return deviceId;
    }

    public String getName() {
        return name;
    }

    /**
     * Also overwrites deviceId with the new name. Renaming therefore changes what equals, hashCode
     * and getNotificationChannelId see.
     */
    public void setName(String name) {
        this.deviceId = name;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getConnectionDeviceId() {
        return connectionDeviceId;
    }

    public void setConnectionDeviceId(String connectionDeviceId) {
        this.connectionDeviceId = connectionDeviceId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getRssi() {
        return rssi;
    }

    public void setRssi(String rssi) {
        this.rssi = rssi;
    }

    /**
     * Stores the number as its decimal text, for example -67 becomes "-67".
     */
    public void setRssi(int rssi) {
        this.rssi = ""+rssi;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    /**
     * Returns a string resource id despite the name. LOCAL maps to the ap string, WIFI to wifi,
     * and every other code to internet.
     */
    public int getConnectionTypeStr(){
        int id = R.string.internet;

        switch (connectionType){
            case DEVICE_CONNECTION_TYPE_LOCAL:
                id = R.string.ap;
                break;
            case DEVICE_CONNECTION_TYPE_WIFI:
                id = R.string.wifi;
                break;
        }

        return id;
    }

    /**
     * Must read in exactly the order writeToParcel writes, field for field. time and deviceUtility
     * are not in the parcel and come from their field initializers.
     */
    protected DeviceEntity(Parcel in) {
        deviceId = in.readString();
        name = in.readString();
        connectionDeviceId = in.readString();
        ip = in.readString();
        rssi = in.readString();
        password = in.readString();
        type = in.readInt();
        workType = in.readInt();
        connectionType = in.readInt();
        connectionStatus = in.readInt();
        isActivePassword = in.readInt();
        isEnable = in.readByte() != 0;
        userName = in.readString();
        firmwareVersion = in.readString();
        needUpdate = in.readInt();
        lastSeen = in.readLong();
        // The presence byte is written before aliveTime: 0 means null, anything else means a long
        // follows.
        if (in.readByte() == 0) {
            aliveTime = null;
        } else {
            aliveTime = in.readLong();
        }
        rememberPassword = in.readByte() != 0;
        notificationLastSend = in.readLong();
        isActive = in.readInt();
        temperatureUnit = in.readInt();
        temperatureFrom = in.readString();
        temperatureToo = in.readString();
        notificationEnable = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceId);
        dest.writeString(name);
        dest.writeString(connectionDeviceId);
        dest.writeString(ip);
        dest.writeString(rssi);
        dest.writeString(password);
        dest.writeInt(type);
        dest.writeInt(workType);
        dest.writeInt(connectionType);
        dest.writeInt(connectionStatus);
        dest.writeInt(isActivePassword);
        dest.writeByte((byte) (isEnable ? 1 : 0));
        dest.writeString(userName);
        dest.writeString(firmwareVersion);
        dest.writeInt(needUpdate);
        dest.writeLong(lastSeen);
        // The flag byte lets a null Long round-trip; writeLong alone cannot carry null.
        if (aliveTime == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeLong(aliveTime);
        }
        dest.writeByte((byte) (rememberPassword ? 1 : 0));
        dest.writeLong(notificationLastSend);
        dest.writeInt(isActive);
        dest.writeInt(temperatureUnit);
        dest.writeString(temperatureFrom);
        dest.writeString(temperatureToo);
        dest.writeInt(notificationEnable);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR field that the Parcelable mechanism uses to rebuild instances and arrays.
     */
    public static final Creator<DeviceEntity> CREATOR = new Creator<DeviceEntity>() {
        @Override
        public DeviceEntity createFromParcel(Parcel in) {
            return new DeviceEntity(in);
        }

        @Override
        public DeviceEntity[] newArray(int size) {
            return new DeviceEntity[size];
        }
    };

    /**
     * Leaves every field at its declared default: lastSeen 0, temperatures "19" to "23", and
     * deviceId and name null.
     */
    public DeviceEntity() {
    }

    /**
     * Uses deviceId as the initial name. It sets lastSeen to now, the temperature range to
     * "15"–"25" and the unit to Celsius; aliveTime stays null.
     */
    public DeviceEntity(String deviceId, String connectionDeviceId, String ip, String rssi,
                        String password, int type,
                        int workType, int connectionType, int connectionStatus) {
        this.deviceId = deviceId;
        this.name = deviceId;
        this.connectionDeviceId = connectionDeviceId;
        this.ip = ip;
        this.rssi = rssi;
        this.password = password;
        this.type = type;
        this.workType = workType;
        this.connectionType = connectionType;
        this.connectionStatus = connectionStatus;
        this.lastSeen = System.currentTimeMillis();
        this.temperatureFrom = "15";
        this.temperatureToo = "25";
        this.temperatureUnit = 0;
    }

    /**
     * Same as the nine-argument constructor, but takes lastSeen from the caller. That argument is
     * unboxed into a long, so it must not be null; aliveTime may be null.
     */
    public DeviceEntity(String deviceId, String connectionDeviceId, String ip, String rssi, String password,
                        int type, int workType, int connectionType, int connectionStatus, Long lastSeen, Long aliveTime, boolean rememberPassword) {
        this.deviceId = deviceId;
        this.name = deviceId;
        this.connectionDeviceId = connectionDeviceId;
        this.ip = ip;
        this.rssi = rssi;
        this.password = password;
        this.type = type;
        this.workType = workType;
        this.connectionType = connectionType;
        this.connectionStatus = connectionStatus;
        this.lastSeen = lastSeen;
        this.aliveTime = aliveTime;
        this.rememberPassword = rememberPassword;
        this.temperatureFrom = "15";
        this.temperatureToo = "25";
        this.temperatureUnit = 0;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }


    public int getConnectionStatus() {
        return connectionStatus;
    }

    public void setConnectionStatus(int connectionStatus) {
        this.connectionStatus = connectionStatus;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * An empty string is stored as null; null and every non-empty value, including all-blank ones
     * such as "  ", are stored as given.
     */
    public void setUserName(String userName) {

        if(userName != null && userName.length() == 0)
            this.userName = null;
        else this.userName = userName;
    }

    /**
     * Falls back to name only when userName is null. This works because setUserName already turned
     * "" into null.
     */
    public String getDisplayName(){
        return userName==null?this.name:this.userName;
    }

    /**
     * Returns a boxed Boolean. It is true only for a non-null, non-empty userName.
     */
    public Boolean hasUserName(){
        return userName != null && userName.length() > 0;
    }

    public int getIsActive() {
        return isActive;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public int getTemperatureUnit() {
        return temperatureUnit;
    }

    public void setTemperatureUnit(int temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public String getTemperatureFrom() {
        return temperatureFrom;
    }

    public void setTemperatureFrom(String temperatureFrom) {
        this.temperatureFrom = temperatureFrom;
    }

    public String getTemperatureToo() {
        return temperatureToo;
    }

    public void setTemperatureToo(String temperatureToo) {
        this.temperatureToo = temperatureToo;
    }

    /**
     * Codes for temperatureUnit.
     */
    public static final int CELSIUS = 0;
    public static final int FAHRENHEIT = 1;

    /**
     * Values for connectionStatus; getStatusIcon treats only DEVICE_STATUS_ON as on.
     */
    public static final int STATUS_UNKNOWN = -1;
    public static final int DEVICE_STATUS_OFF = 0;
    public static final int DEVICE_STATUS_ON = 1;

    /**
     * Lower-case name prefixes that isValidDeviceName accepts. Plain "socket" is not listed, so
     * "socket_2" is rejected here even though getDeviceTypeForName would classify it as SOCKET.
     */
    public static final String[] SUPPORTED_DEVICES = new String[]{"thermometer", "thermometr", "socket_duo", "light", "hyper", "flow_heater"};
    /**
     * Rejects null or blank names, then trims, lower-cases and accepts any name starting with a
     * listed prefix. Example: " Light_7 " becomes "light_7" and returns true.
     */
    public static boolean isValidDeviceName(String name){
        if(name ==null || name.trim().equals(""))
            return false;
        name = name.trim().toLowerCase();
        for (String devicesName: SUPPORTED_DEVICES) {
            if(name.startsWith(devicesName))
                return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        hash += (deviceId != null ? deviceId.hashCode() : 0) * 3;
        hash += (ip != null ? ip.hashCode() : 0) * 7;
        hash += (name != null ? name.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean equals(Object object) {
        if(object == null)
            return false;

        if(!(object instanceof DeviceEntity))
            return false;

        boolean isEqual = true;

        if (this.deviceId != null) {
            isEqual = this.deviceId.equals(((DeviceEntity) object).getDeviceId());
        } else if(((DeviceEntity) object).getDeviceId() != null){
            isEqual = false;
        }

        if(isEqual){
            if (this.ip != null) {
                isEqual = this.ip.equals(((DeviceEntity) object).getIp());
            } else if(((DeviceEntity) object).getIp() != null){
                isEqual = false;
            }
        }

        if(isEqual){
            if (this.name != null) {
                isEqual = ((DeviceEntity) object).getName() != null &&
                        this.name.equals(((DeviceEntity) object).getName());
            } else if(((DeviceEntity) object).getName() != null){
                isEqual = false;
            }
        }

        return isEqual;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public int getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(int needUpdate) {
        this.needUpdate = needUpdate;
    }

    public long getLastSeen() {
        return lastSeen;
    }

    public void setLastSeen(long lastSeen) {
        this.lastSeen = lastSeen;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
    }

    public long getNotificationLastSend() {
        return notificationLastSend;
    }

    public void setNotificationLastSend(long notificationLastSend) {
        this.notificationLastSend = notificationLastSend;
    }

    public Long getAliveTime() {
        return aliveTime;
    }

    public void setAliveTime(Long aliveTime) {
        this.aliveTime = aliveTime;
    }

    /**
     * Autoboxes into the Long field. Use the Long overload to clear aliveTime to null.
     */
    public void setAliveTime(long aliveTime) {
        this.aliveTime = aliveTime;
    }

    public int getNotificationEnable() {
        return notificationEnable;
    }

    public void setNotificationEnable(int notificationEnable) {
        this.notificationEnable = notificationEnable;
    }


    /**
     * Fixed drawable whatever the connection type; used by both the home and the menu icon
     * dispatch.
     */
    public int getFlowHeaterIcon() {
        return R.drawable.ic_flow_heater;
    }

    /**
     * Fixed drawable shared by the home and menu icons for DEVICE_TYPE_HYPER.
     */
    public int getHyperLinkIcon() {
        return R.drawable.ic_hyper_link;
    }

    @Override
    public String toString() {
        // Lists every field, including time and deviceUtility, which are not in the parcel.
        // deviceUtility appears through its own toString.
        return "DeviceEntity{" +
                "deviceId='" + deviceId + '\'' +
                ", name='" + name + '\'' +
                ", connectionDeviceId='" + connectionDeviceId + '\'' +
                ", ip='" + ip + '\'' +
                ", rssi='" + rssi + '\'' +
                ", password='" + password + '\'' +
                ", type=" + type +
                ", workType=" + workType +
                ", connectionType=" + connectionType +
                ", connectionStatus=" + connectionStatus +
                ", isActivePassword=" + isActivePassword +
                ", time=" + time +
                ", isEnable=" + isEnable +
                ", userName='" + userName + '\'' +
                ", firmwareVersion='" + firmwareVersion + '\'' +
                ", needUpdate=" + needUpdate +
                ", lastSeen=" + lastSeen +
                ", aliveTime=" + aliveTime +
                ", rememberPassword=" + rememberPassword +
                ", notificationLastSend=" + notificationLastSend +
                ", isActive=" + isActive +
                ", temperatureUnit=" + temperatureUnit +
                ", temperatureFrom='" + temperatureFrom + '\'' +
                ", temperatureToo='" + temperatureToo + '\'' +
                ", deviceUtility=" + deviceUtility +
                '}';
    }
}
