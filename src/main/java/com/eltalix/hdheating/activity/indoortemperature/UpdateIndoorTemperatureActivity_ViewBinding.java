/*
 * Fills forty-four view fields of UpdateIndoorTemperatureActivity from its layout and clears them
 * again. The constructor looks each id up under the source view, checks its class through
 * Utils.findViewAsType and writes the view into the activity's field. unbind nulls exactly the
 * same fields. The views fall into groups: value views for company, flight, floor, unit, room and
 * the names; yes and no radio buttons for seven questions; label text views; and the signature
 * views. The constructor must run before the activity reads any of these fields, and unbind may
 * run only once.
 */
package com.eltalix.hdheating.activity.indoortemperature;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.hedan.textdrawablelibrary.TextViewDrawable;
import com.eltalix.hdheating.R;
import com.eltalix.hdheating.widget.sign.SignatureView;

import org.raphets.roundimageview.RoundImageView;

public class UpdateIndoorTemperatureActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  public UpdateIndoorTemperatureActivity target;

  public UpdateIndoorTemperatureActivity_ViewBinding(UpdateIndoorTemperatureActivity target,
      View source) {
    this.target = target;

    // The string argument only names the field in the library's error when the id is missing or
    // the view has another class. It does not change which view is found.
    target.clearSignature = Utils.findViewAsType(source, R.id.clearSignature, "field 'clearSignature'", TextViewDrawable.class);
    // signature is bound as SignatureView, so the view under this id in the layout must be of that
    // class or the lookup fails.
    target.signature = Utils.findViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
    target.suggestionLayout = Utils.findViewAsType(source, R.id.suggestionLayout, "field 'suggestionLayout'", ConstraintLayout.class);
    // brokenDeviceGroup is the only RadioGroup bound. The other yes and no choices are reached
    // only through their single buttons.
    target.brokenDeviceGroup = Utils.findViewAsType(source, R.id.brokenDeviceGroup, "field 'brokenDeviceGroup'", RadioGroup.class);
    // Company, flight, floor and unit values are bound as TextView, unlike the room and name
    // values below, which are EditText.
    target.companyNameValueTxt = Utils.findViewAsType(source, R.id.companyNameValueTxt, "field 'companyNameValueTxt'", TextView.class);
    target.flightNameValueTxt = Utils.findViewAsType(source, R.id.flightNameValueTxt, "field 'flightNameValueTxt'", TextView.class);
    target.floorNameValueTxt = Utils.findViewAsType(source, R.id.floorNameValueTxt, "field 'floorNameValueTxt'", TextView.class);
    target.unitNameValueTxt = Utils.findViewAsType(source, R.id.unitNameValueTxt, "field 'unitNameValueTxt'", TextView.class);
    // Yes buttons for seven questions: heat, change, device, gasTurn, resist, installDevice and
    // broken. Each has a matching No button bound below, so reading a choice means checking one
    // button of the pair.
    target.heatYesRadio = Utils.findViewAsType(source, R.id.heatYesRadio, "field 'heatYesRadio'", RadioButton.class);
    target.changeYesRadio = Utils.findViewAsType(source, R.id.changeYesRadio, "field 'changeYesRadio'", RadioButton.class);
    target.deviceYesRadio = Utils.findViewAsType(source, R.id.deviceYesRadio, "field 'deviceYesRadio'", RadioButton.class);
    target.gasTurnYesRadio = Utils.findViewAsType(source, R.id.gasTurnYesRadio, "field 'gasTurnYesRadio'", RadioButton.class);
    target.resistYesRadio = Utils.findViewAsType(source, R.id.resistYesRadio, "field 'resistYesRadio'", RadioButton.class);
    target.installDeviceYesRadio = Utils.findViewAsType(source, R.id.installDeviceYesRadio, "field 'installDeviceYesRadio'", RadioButton.class);
    target.brokenYesRadio = Utils.findViewAsType(source, R.id.brokenYesRadio, "field 'brokenYesRadio'", RadioButton.class);
    // These value fields and brokenEdit are EditText, so their text is whatever the user typed
    // into them.
    target.drawNameValueTxt = Utils.findViewAsType(source, R.id.drawNameValueTxt, "field 'drawNameValueTxt'", EditText.class);
    target.masterNameValueTxt = Utils.findViewAsType(source, R.id.masterNameValueTxt, "field 'masterNameValueTxt'", EditText.class);
    target.secondNameValueTxt = Utils.findViewAsType(source, R.id.secondNameValueTxt, "field 'secondNameValueTxt'", EditText.class);
    target.roomNameValueTxt = Utils.findViewAsType(source, R.id.roomNameValueTxt, "field 'roomNameValueTxt'", EditText.class);
    target.brokenEdit = Utils.findViewAsType(source, R.id.brokenEdit, "field 'brokenEdit'", EditText.class);
    target.numberTxt = Utils.findViewAsType(source, R.id.numberTxt, "field 'numberTxt'", TextView.class);
    // signImg is a RoundImageView, separate from the SignatureView bound above.
    target.signImg = Utils.findViewAsType(source, R.id.signImg, "field 'signImg'", RoundImageView.class);
    target.gasTurnNoRadio = Utils.findViewAsType(source, R.id.gasTurnNoRadio, "field 'gasTurnNoRadio'", RadioButton.class);
    target.heatNoRadio = Utils.findViewAsType(source, R.id.heatNoRadio, "field 'heatNoRadio'", RadioButton.class);
    target.changeNoRadio = Utils.findViewAsType(source, R.id.changeNoRadio, "field 'changeNoRadio'", RadioButton.class);
    target.deviceNoRadio = Utils.findViewAsType(source, R.id.deviceNoRadio, "field 'deviceNoRadio'", RadioButton.class);
    target.installDeviceNoRadio = Utils.findViewAsType(source, R.id.installDeviceNoRadio, "field 'installDeviceNoRadio'", RadioButton.class);
    target.resistNoRadio = Utils.findViewAsType(source, R.id.resistNoRadio, "field 'resistNoRadio'", RadioButton.class);
    target.brokenNoRadio = Utils.findViewAsType(source, R.id.brokenNoRadio, "field 'brokenNoRadio'", RadioButton.class);
    // Label views, paired by name with the value views above; for example, companyNameTxt goes
    // with companyNameValueTxt.
    target.companyNameTxt = Utils.findViewAsType(source, R.id.companyNameTxt, "field 'companyNameTxt'", TextView.class);
    target.flightNameTxt = Utils.findViewAsType(source, R.id.flightNameTxt, "field 'flightNameTxt'", TextView.class);
    target.floorNameTxt = Utils.findViewAsType(source, R.id.floorNameTxt, "field 'floorNameTxt'", TextView.class);
    target.unitNameTxt = Utils.findViewAsType(source, R.id.unitNameTxt, "field 'unitNameTxt'", TextView.class);
    target.roomNameTxt = Utils.findViewAsType(source, R.id.roomNameTxt, "field 'roomNameTxt'", TextView.class);
    target.drawNameTxt = Utils.findViewAsType(source, R.id.drawNameTxt, "field 'drawNameTxt'", TextView.class);
    target.masterNameTxt = Utils.findViewAsType(source, R.id.masterNameTxt, "field 'masterNameTxt'", TextView.class);
    target.secondNameTxt = Utils.findViewAsType(source, R.id.secondNameTxt, "field 'secondNameTxt'", TextView.class);
    // Labels for the yes and no questions, each matching a radio pair by name; for example,
    // heatTxt goes with heatYesRadio and heatNoRadio.
    target.gasTurnTxt = Utils.findViewAsType(source, R.id.gasTurnTxt, "field 'gasTurnTxt'", TextView.class);
    target.heatTxt = Utils.findViewAsType(source, R.id.heatTxt, "field 'heatTxt'", TextView.class);
    target.heatChangeTxt = Utils.findViewAsType(source, R.id.heatChangeTxt, "field 'heatChangeTxt'", TextView.class);
    target.heatDeviceTxt = Utils.findViewAsType(source, R.id.heatDeviceTxt, "field 'heatDeviceTxt'", TextView.class);
    target.heatInstallDeviceTxt = Utils.findViewAsType(source, R.id.heatInstallDeviceTxt, "field 'heatInstallDeviceTxt'", TextView.class);
    target.resistDeviceTxt = Utils.findViewAsType(source, R.id.resistDeviceTxt, "field 'resistDeviceTxt'", TextView.class);
    target.brokenDeviceTxt = Utils.findViewAsType(source, R.id.brokenDeviceTxt, "field 'brokenDeviceTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied before this.target is cleared, so the fields below can still be nulled
    // on this call.
    UpdateIndoorTemperatureActivity target = this.target;
    // A second unbind throws instead of passing quietly, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field holds null, and the activity must not use them until it is
    // bound again.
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
