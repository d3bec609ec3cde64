package com.dorvoria.baselibs.base;

/**
 * Fragment whose data loads when it is first resumed while not hidden (pagers resume only the
 * current page), once per created view.
 */
public abstract class XLazyFragment<P> extends XFragment<P> {
    private boolean isLoaded;

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoaded && !isHidden()) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoaded = false;
    }

    public abstract void onLazyLoad();
}
