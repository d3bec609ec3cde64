// Stand-in for JDAddressSelector (chihane.jdaddressselector.BottomDialog): a dialog holding an AddressSelector.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;

public class BottomDialog extends Dialog {
    private final AddressSelector selector;

    public BottomDialog(Context context) {
        super(context);
        selector = new AddressSelector(context);
        // Shows the stub selector's empty list, so the address listener is never called.
        setContentView(selector.getView());
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        selector.setOnAddressSelectedListener(listener);
    }
}
