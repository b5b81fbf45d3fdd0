// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView library), scrambled name.
package e.e.b.l;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

public class b_2 extends TimePickerView {

    public b_2(TimePickerBuilder options) {
        super(options);
    }

    /** show. */
    public void u() {
        show();
    }
}
