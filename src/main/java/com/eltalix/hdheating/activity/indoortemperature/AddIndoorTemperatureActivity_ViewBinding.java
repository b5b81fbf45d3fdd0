/*
 * Connects the indoor temperature entry screen's fields to views of its layout, following
 * ButterKnife's Unbinder contract. The constructor looks up twenty-six views by resource id in the
 * given root and writes each one straight into a field of the target activity. unbind later clears
 * those same fields. The two steps share one piece of state, the target reference: it is set on
 * construction and dropped on unbind, so a binding can be released only once. Every field listed
 * here must stay reachable from this class and keep a type that matches the layout's view.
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

public class AddIndoorTemperatureActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as released.
     */
    public AddIndoorTemperatureActivity target;

    /**
     * source is the root view to search. Each lookup passes the view id, a description used in the
     * error text, and the expected class. A view that is missing or of another class makes the
     * lookup throw, so a layout edit that drops or retypes one of these ids fails here when the
     * screen opens, not later inside the activity.
     */
    public AddIndoorTemperatureActivity_ViewBinding(AddIndoorTemperatureActivity target, View source) {
        this.target = target;

        target.clearSignature = Utils.findRequiredViewAsType(source, R.id.clearSignature, "field 'clearSignature'", TextViewDrawable.class);
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", SignatureView.class);
        target.suggestionLayout = Utils.findRequiredViewAsType(source, R.id.suggestionLayout, "field 'suggestionLayout'", ConstraintLayout.class);
        target.brokenDeviceGroup = Utils.findRequiredViewAsType(source, R.id.brokenDeviceGroup, "field 'brokenDeviceGroup'", RadioGroup.class);
        target.companyNameValueTxt = Utils.findRequiredViewAsType(source, R.id.companyNameValueTxt, "field 'companyNameValueTxt'", TextView.class);
        target.flightNameValueTxt = Utils.findRequiredViewAsType(source, R.id.flightNameValueTxt, "field 'flightNameValueTxt'", TextView.class);
        target.floorNameValueTxt = Utils.findRequiredViewAsType(source, R.id.floorNameValueTxt, "field 'floorNameValueTxt'", TextView.class);
        target.unitNameValueTxt = Utils.findRequiredViewAsType(source, R.id.unitNameValueTxt, "field 'unitNameValueTxt'", TextView.class);
        target.heatYesRadio = Utils.findRequiredViewAsType(source, R.id.heatYesRadio, "field 'heatYesRadio'", RadioButton.class);
        target.changeYesRadio = Utils.findRequiredViewAsType(source, R.id.changeYesRadio, "field 'changeYesRadio'", RadioButton.class);
        target.deviceYesRadio = Utils.findRequiredViewAsType(source, R.id.deviceYesRadio, "field 'deviceYesRadio'", RadioButton.class);
        target.gasTurnYesRadio = Utils.findRequiredViewAsType(source, R.id.gasTurnYesRadio, "field 'gasTurnYesRadio'", RadioButton.class);
        target.resistYesRadio = Utils.findRequiredViewAsType(source, R.id.resistYesRadio, "field 'resistYesRadio'", RadioButton.class);
        target.installDeviceYesRadio = Utils.findRequiredViewAsType(source, R.id.installDeviceYesRadio, "field 'installDeviceYesRadio'", RadioButton.class);
        target.brokenYesRadio = Utils.findRequiredViewAsType(source, R.id.brokenYesRadio, "field 'brokenYesRadio'", RadioButton.class);
        // The name, room and broken-device inputs are bound as EditText, unlike the TextView value
        // labels above, so the activity can read typed text from them.
        target.drawNameValueTxt = Utils.findRequiredViewAsType(source, R.id.drawNameValueTxt, "field 'drawNameValueTxt'", EditText.class);
        target.masterNameValueTxt = Utils.findRequiredViewAsType(source, R.id.masterNameValueTxt, "field 'masterNameValueTxt'", EditText.class);
        target.secondNameValueTxt = Utils.findRequiredViewAsType(source, R.id.secondNameValueTxt, "field 'secondNameValueTxt'", EditText.class);
        target.roomNameValueTxt = Utils.findRequiredViewAsType(source, R.id.roomNameValueTxt, "field 'roomNameValueTxt'", EditText.class);
        target.brokenEdit = Utils.findRequiredViewAsType(source, R.id.brokenEdit, "field 'brokenEdit'", EditText.class);
        target.numberTxt = Utils.findRequiredViewAsType(source, R.id.numberTxt, "field 'numberTxt'", TextView.class);
        target.companyNameTxt = Utils.findRequiredViewAsType(source, R.id.companyNameTxt, "field 'companyNameTxt'", TextView.class);
        target.flightNameTxt = Utils.findRequiredViewAsType(source, R.id.flightNameTxt, "field 'flightNameTxt'", TextView.class);
        target.floorNameTxt = Utils.findRequiredViewAsType(source, R.id.floorNameTxt, "field 'floorNameTxt'", TextView.class);
        target.unitNameTxt = Utils.findRequiredViewAsType(source, R.id.unitNameTxt, "field 'unitNameTxt'", TextView.class);
        target.roomNameTxt = Utils.findRequiredViewAsType(source, R.id.roomNameTxt, "field 'roomNameTxt'", TextView.class);
    }

    /**
     * Reads and nulls target before touching any field, so a second call finds null and throws
     * IllegalStateException rather than running again.
     */
    @Override
    public void unbind() {
        AddIndoorTemperatureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity keeps no view
        // references after unbinding; a field added above needs a matching line in this list.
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
        target.companyNameTxt = null;
        target.flightNameTxt = null;
        target.floorNameTxt = null;
        target.unitNameTxt = null;
        target.roomNameTxt = null;
    }
}
