package com.dorvoria.solbenix.app.fragment.web;

/**
 * Customer-service page: the web page fragment opened on the service URL.
 */
public class ServiceWebviewFragment extends WebviewFragment {

    public static ServiceWebviewFragment newInstance(String title, String url) {
        ServiceWebviewFragment fragment = new ServiceWebviewFragment();
        fragment.setArguments(WebviewFragment.newInstance(title, url).getArguments());
        return fragment;
    }
}
