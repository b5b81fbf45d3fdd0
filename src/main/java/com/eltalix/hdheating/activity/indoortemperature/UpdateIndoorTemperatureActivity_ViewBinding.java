package com.eltalix.hdheating.activity.indoortemperature;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import binding.util.ViewBindingUtils;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.sign.SignatureView;

import org.raphets.roundimageview.RoundImageView;

/**
 * Binds UpdateIndoorTemperatureActivity's view fields to views in source and clears them on
 * unbind. Every id below must resolve in the layout to the listed view class. The quoted string
 * only names the field being bound.
 */
public class UpdateIndoorTemperatureActivity_ViewBinding implements Unbinder {
  public UpdateIndoorTemperatureActivity target;

  public UpdateIndoorTemperatureActivity_ViewBinding(UpdateIndoorTemperatureActivity target,
      View source) {
    // All lookups run eagerly in the constructor, so every field below is set before it returns.
    // The target is kept so unbind clears the same activity.
    this.target = target;

    target.clearSignature = ViewBindingUtils.findViewAsType(source, R.id.clearSignature, "field 'clearSignature'", TextViewDrawable.class);
    target.signature = ViewBindingUtils.findViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
    target.suggestionLayout = ViewBindingUtils.findViewAsType(source, R.id.suggestionLayout, "field 'suggestionLayout'", ConstraintLayout.class);
    // Of the yes/no questions, only this one has its RadioGroup bound. The others are reached only
    // through their separate Yes and No buttons.
    target.brokenDeviceGroup = ViewBindingUtils.findViewAsType(source, R.id.brokenDeviceGroup, "field 'brokenDeviceGroup'", RadioGroup.class);
    target.companyNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.companyNameValueTxt, "field 'companyNameValueTxt'", TextView.class);
    target.flightNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.flightNameValueTxt, "field 'flightNameValueTxt'", TextView.class);
    target.floorNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.floorNameValueTxt, "field 'floorNameValueTxt'", TextView.class);
    target.unitNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.unitNameValueTxt, "field 'unitNameValueTxt'", TextView.class);
    // The Yes buttons are bound here and their matching No buttons further down. A new yes/no
    // question needs both halves bound and both cleared in unbind.
    target.heatYesRadio = ViewBindingUtils.findViewAsType(source, R.id.heatYesRadio, "field 'heatYesRadio'", RadioButton.class);
    target.changeYesRadio = ViewBindingUtils.findViewAsType(source, R.id.changeYesRadio, "field 'changeYesRadio'", RadioButton.class);
    target.deviceYesRadio = ViewBindingUtils.findViewAsType(source, R.id.deviceYesRadio, "field 'deviceYesRadio'", RadioButton.class);
    target.gasTurnYesRadio = ViewBindingUtils.findViewAsType(source, R.id.gasTurnYesRadio, "field 'gasTurnYesRadio'", RadioButton.class);
    target.resistYesRadio = ViewBindingUtils.findViewAsType(source, R.id.resistYesRadio, "field 'resistYesRadio'", RadioButton.class);
    target.installDeviceYesRadio = ViewBindingUtils.findViewAsType(source, R.id.installDeviceYesRadio, "field 'installDeviceYesRadio'", RadioButton.class);
    target.brokenYesRadio = ViewBindingUtils.findViewAsType(source, R.id.brokenYesRadio, "field 'brokenYesRadio'", RadioButton.class);
    // These name fields are EditText, unlike the read-only ...ValueTxt TextViews above, so they
    // take typed input.
    target.drawNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.drawNameValueTxt, "field 'drawNameValueTxt'", EditText.class);
    target.masterNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.masterNameValueTxt, "field 'masterNameValueTxt'", EditText.class);
    target.secondNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.secondNameValueTxt, "field 'secondNameValueTxt'", EditText.class);
    target.roomNameValueTxt = ViewBindingUtils.findViewAsType(source, R.id.roomNameValueTxt, "field 'roomNameValueTxt'", EditText.class);
    target.brokenEdit = ViewBindingUtils.findViewAsType(source, R.id.brokenEdit, "field 'brokenEdit'", EditText.class);
    // numberTxt is a TextView, not one of the editable inputs.
    target.numberTxt = ViewBindingUtils.findViewAsType(source, R.id.numberTxt, "field 'numberTxt'", TextView.class);
    target.signImg = ViewBindingUtils.findViewAsType(source, R.id.signImg, "field 'signImg'", RoundImageView.class);
    target.gasTurnNoRadio = ViewBindingUtils.findViewAsType(source, R.id.gasTurnNoRadio, "field 'gasTurnNoRadio'", RadioButton.class);
    target.heatNoRadio = ViewBindingUtils.findViewAsType(source, R.id.heatNoRadio, "field 'heatNoRadio'", RadioButton.class);
    target.changeNoRadio = ViewBindingUtils.findViewAsType(source, R.id.changeNoRadio, "field 'changeNoRadio'", RadioButton.class);
    target.deviceNoRadio = ViewBindingUtils.findViewAsType(source, R.id.deviceNoRadio, "field 'deviceNoRadio'", RadioButton.class);
    target.installDeviceNoRadio = ViewBindingUtils.findViewAsType(source, R.id.installDeviceNoRadio, "field 'installDeviceNoRadio'", RadioButton.class);
    target.resistNoRadio = ViewBindingUtils.findViewAsType(source, R.id.resistNoRadio, "field 'resistNoRadio'", RadioButton.class);
    target.brokenNoRadio = ViewBindingUtils.findViewAsType(source, R.id.brokenNoRadio, "field 'brokenNoRadio'", RadioButton.class);
    // The plain ...Txt views are separate from the ...ValueTxt views of the same name. Each set is
    // bound and cleared on its own.
    target.companyNameTxt = ViewBindingUtils.findViewAsType(source, R.id.companyNameTxt, "field 'companyNameTxt'", TextView.class);
    target.flightNameTxt = ViewBindingUtils.findViewAsType(source, R.id.flightNameTxt, "field 'flightNameTxt'", TextView.class);
    target.floorNameTxt = ViewBindingUtils.findViewAsType(source, R.id.floorNameTxt, "field 'floorNameTxt'", TextView.class);
    target.unitNameTxt = ViewBindingUtils.findViewAsType(source, R.id.unitNameTxt, "field 'unitNameTxt'", TextView.class);
    target.roomNameTxt = ViewBindingUtils.findViewAsType(source, R.id.roomNameTxt, "field 'roomNameTxt'", TextView.class);
    target.drawNameTxt = ViewBindingUtils.findViewAsType(source, R.id.drawNameTxt, "field 'drawNameTxt'", TextView.class);
    target.masterNameTxt = ViewBindingUtils.findViewAsType(source, R.id.masterNameTxt, "field 'masterNameTxt'", TextView.class);
    target.secondNameTxt = ViewBindingUtils.findViewAsType(source, R.id.secondNameTxt, "field 'secondNameTxt'", TextView.class);
    target.gasTurnTxt = ViewBindingUtils.findViewAsType(source, R.id.gasTurnTxt, "field 'gasTurnTxt'", TextView.class);
    target.heatTxt = ViewBindingUtils.findViewAsType(source, R.id.heatTxt, "field 'heatTxt'", TextView.class);
    target.heatChangeTxt = ViewBindingUtils.findViewAsType(source, R.id.heatChangeTxt, "field 'heatChangeTxt'", TextView.class);
    target.heatDeviceTxt = ViewBindingUtils.findViewAsType(source, R.id.heatDeviceTxt, "field 'heatDeviceTxt'", TextView.class);
    target.heatInstallDeviceTxt = ViewBindingUtils.findViewAsType(source, R.id.heatInstallDeviceTxt, "field 'heatInstallDeviceTxt'", TextView.class);
    target.resistDeviceTxt = ViewBindingUtils.findViewAsType(source, R.id.resistDeviceTxt, "field 'resistDeviceTxt'", TextView.class);
    target.brokenDeviceTxt = ViewBindingUtils.findViewAsType(source, R.id.brokenDeviceTxt, "field 'brokenDeviceTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // Same clearing pattern as the other bindings. this.target is nulled first while the local
    // keeps the activity reachable, so a repeat call throws "Bindings already cleared." rather
    // than doing nothing.
    UpdateIndoorTemperatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor must also be nulled here. A field left out keeps its view
    // referenced after unbind.
    target.clearSignature = null;
    target.signature = null;
    target.suggestionLayout = null;
    target.brokenDeviceGroup = null;
    target.companyNameValueTxt = null;
    target.flightNameValueTxt = null;
    target.floorNameValueTxt = null;
    target.unitNameValueTxt = null;
    target.heatYesRadio = null;
    target.changeYesRadio = null;
    target.deviceYesRadio = null;
    target.gasTurnYesRadio = null;
    target.resistYesRadio = null;
    target.installDeviceYesRadio = null;
    target.brokenYesRadio = null;
    target.drawNameValueTxt = null;
    target.masterNameValueTxt = null;
    target.secondNameValueTxt = null;
    target.roomNameValueTxt = null;
    target.brokenEdit = null;
    target.numberTxt = null;
    target.signImg = null;
    target.gasTurnNoRadio = null;
    target.heatNoRadio = null;
    target.changeNoRadio = null;
    target.deviceNoRadio = null;
    target.installDeviceNoRadio = null;
    target.resistNoRadio = null;
    target.brokenNoRadio = null;
    target.companyNameTxt = null;
    target.flightNameTxt = null;
    target.floorNameTxt = null;
    target.unitNameTxt = null;
    target.roomNameTxt = null;
    target.drawNameTxt = null;
    target.masterNameTxt = null;
    target.secondNameTxt = null;
    target.gasTurnTxt = null;
    target.heatTxt = null;
    target.heatChangeTxt = null;
    target.heatDeviceTxt = null;
    target.heatInstallDeviceTxt = null;
    target.resistDeviceTxt = null;
    target.brokenDeviceTxt = null;
  }
}
