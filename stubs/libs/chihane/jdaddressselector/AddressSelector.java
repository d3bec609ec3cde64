// Stand-in for JDAddressSelector (chihane.jdaddressselector.AddressSelector): the region database it reads is not
// here, so its view is an empty list.
package chihane.jdaddressselector;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

public class AddressSelector {
    private final ListView view;
    private OnAddressSelectedListener listener;

    public AddressSelector(Context context) {
        view = new ListView(context);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
