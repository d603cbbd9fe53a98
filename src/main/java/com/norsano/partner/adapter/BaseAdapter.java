package com.norsano.partner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * List adapter over the caller's own list (not a copy), so adding to it and calling
 * notifyDataSetChanged() shows the new rows. Each row is the ViewBinding type argument, inflated
 * once per row view and kept in its tag; initView fills it on every getView.
 */
public abstract class BaseAdapter<VB extends ViewBinding, T> extends android.widget.BaseAdapter {

    protected Context context;
    protected ArrayList<T> listData;

    public BaseAdapter(Context context, ArrayList<T> listData) {
        this.context = context;
        this.listData = listData;
    }

    public abstract void initView(Context context, VB mViewHolder, T obj, int position);

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public T getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VB mViewHolder;
        if (convertView == null) {
            mViewHolder = inflateBinding(parent);
            convertView = mViewHolder.getRoot();
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (VB) convertView.getTag();
        }
        initView(context, mViewHolder, getItem(position), position);
        return convertView;
    }

    /**
     * Calls the static inflate(LayoutInflater, ViewGroup, boolean) of the VB type argument, found
     * on the nearest superclass that extends BaseAdapter with concrete types.
     */
    @SuppressWarnings("unchecked")
    private VB inflateBinding(ViewGroup parent) {
        Class<?> clazz = getClass();
        while (clazz.getSuperclass() != BaseAdapter.class) {
            clazz = clazz.getSuperclass();
        }
        Type type = ((ParameterizedType) clazz.getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return (VB) ((Class<?>) type)
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(context), parent, false);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate " + type, e);
        }
    }
}
