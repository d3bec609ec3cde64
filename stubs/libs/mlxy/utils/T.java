// Stand-in for mlxy.utils.T: the app only names it as a type argument of ObservableTransformer.
package mlxy.utils;

public final class T {
    private T() {}
}
