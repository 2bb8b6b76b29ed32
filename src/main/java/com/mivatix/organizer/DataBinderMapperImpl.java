/*
 * Registers the app module's data-binding mapper; collectDependencies returns a one-element list
 * holding the base-adapters library mapper, so bindings from that library are found as well.
 */
package com.mivatix.organizer;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  static {
    new SparseIntArray(0);
  }
}
