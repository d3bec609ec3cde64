// Stand-in for JDAddressSelector (chihane.jdaddressselector.BottomDialog): a dialog holding an AddressSelector.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;

public class BottomDialog extends Dialog {
    public BottomDialog(Context context) {
        super(context);
        setContentView(new AddressSelector(context).getView());
    }
}
