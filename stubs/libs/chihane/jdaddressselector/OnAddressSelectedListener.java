// Stand-in for JDAddressSelector (chihane.jdaddressselector.OnAddressSelectedListener): the app only passes it on.
package chihane.jdaddressselector;

public interface OnAddressSelectedListener {
}
