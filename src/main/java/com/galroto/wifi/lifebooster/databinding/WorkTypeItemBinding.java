/*
 * Declares the typed binding for the work_type_item layout: sixteen view references plus one
 * bindable WorkTypeItemViewModel. The views include color value texts with their icon views, show
 * and hide images, edit and delete ButtonIcons and a SwitchCompat toggle. Instances come from
 * inflate, which creates the view tree from work_type_item, or from bind, which wraps a view
 * already inflated from it. setViewModel is abstract, so a concrete subclass decides how the
 * stored model reaches the views; getViewModel returns what was stored, which is null before any
 * call.
 */
package com.galroto.wifi.lifebooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galroto.wifi.lifebooster.R;
import com.galroto.wifi.lifebooster.leddy.creator.list.ui.vm.WorkTypeItemViewModel;
import com.galroto.wifi.lifebooster.utils.ButtonIcon;

public abstract class WorkTypeItemBinding extends ViewDataBinding {
  /**
   * All sixteen view fields are final and set once by the constructor. blueValIcon, redValIcon and
   * whiteValIcon are typed only as View.
   */
  @NonNull
  public final TextView blueVal;

  @NonNull
  public final View blueValIcon;

  /**
   * ButtonIcon is a view type from the app's utils package, so these fields expose its own API
   * directly.
   */
  @NonNull
  public final ButtonIcon buttonDelete;

  @NonNull
  public final ButtonIcon buttonEdit;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final ImageView hide;

  @NonNull
  public final TextView redVal;

  @NonNull
  public final View redValIcon;

  @NonNull
  public final ImageView show;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView whiteVal;

  @NonNull
  public final View whiteValIcon;

  @NonNull
  public final TextView workDays;

  @NonNull
  public final SwitchCompat workStateToggle;

  @NonNull
  public final TextView workTime;

  @NonNull
  public final LinearLayout workTypeItemContainer;

  /**
   * Holds the model passed to setViewModel. The subclass that implements the setter writes this
   * field, and getViewModel returns it unchanged.
   */
  @Bindable
  protected WorkTypeItemViewModel mViewModel;

  /**
   * The view arguments arrive already resolved from the inflated work_type_item layout, in the
   * order of the parameter list. _localFieldCount is the number of observable slots the subclass
   * uses.
   */
  protected WorkTypeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blueVal, View blueValIcon, ButtonIcon buttonDelete, ButtonIcon buttonEdit,
      RelativeLayout buttonLayout, ImageView hide, TextView redVal, View redValIcon, ImageView show,
      ImageView typeIcon, TextView whiteVal, View whiteValIcon, TextView workDays,
      SwitchCompat workStateToggle, TextView workTime, LinearLayout workTypeItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blueVal = blueVal;
    this.blueValIcon = blueValIcon;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.buttonLayout = buttonLayout;
    this.hide = hide;
    this.redVal = redVal;
    this.redValIcon = redValIcon;
    this.show = show;
    this.typeIcon = typeIcon;
    this.whiteVal = whiteVal;
    this.whiteValIcon = whiteValIcon;
    this.workDays = workDays;
    this.workStateToggle = workStateToggle;
    this.workTime = workTime;
    this.workTypeItemContainer = workTypeItemContainer;
  }

  public abstract void setViewModel(@Nullable WorkTypeItemViewModel viewModel);

  @Nullable
  public WorkTypeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WorkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot has its LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.work_type_item, root, attachToRoot, component)
   */
  @Deprecated
  @NonNull
  public static WorkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates work_type_item and returns the binding made for its root, typed by
    // the explicit type argument.
    return ViewDataBinding.<WorkTypeItemBinding>inflateInternal(inflater, R.layout.work_type_item, root, attachToRoot, component);
  }

  @NonNull
  public static WorkTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.work_type_item, null, false, component)
   */
  @Deprecated
  @NonNull
  public static WorkTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WorkTypeItemBinding>inflateInternal(inflater, R.layout.work_type_item, null, false, component);
  }

  public static WorkTypeItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static WorkTypeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that is looked up; work_type_item is passed as the layout the view is
    // expected to come from.
    return (WorkTypeItemBinding)bind(component, view, R.layout.work_type_item);
  }
}
