package com.ixrano.courier.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment base: subclasses inflate their content in createContentView and set it up in init.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container);

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createContentView(inflater, container);
        init();
        return view;
    }
}
