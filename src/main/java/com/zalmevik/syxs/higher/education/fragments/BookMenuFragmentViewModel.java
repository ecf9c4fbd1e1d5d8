/*
 * View model holding a fixed list of filter group headings and nodes for the book menu grid. The
 * list is filled once in the constructor. itemBinding chooses a layout per item class: FilterGroup
 * renders with item_filter_group and FilterNode with item_filter_node. Both are bound to the item
 * variable.
 */
package com.zalmevik.syxs.higher.education.fragments;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.zalmevik.syxs.higher.education.BR;
import com.zalmevik.syxs.higher.education.R;
import com.zalmevik.syxs.higher.education.model.BaseItem;
import com.zalmevik.syxs.higher.education.model.FilterGroup;
import com.zalmevik.syxs.higher.education.model.FilterNode;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public class BookMenuFragmentViewModel extends BaseViewModel {

  /**
   * Items display in insertion order. The fragment's span lookup indexes this same list by
   * position.
   */
  public ObservableList<BaseItem> items = new ObservableArrayList<>();
  public ItemBinding<BaseItem> itemBinding = ItemBinding.of(new OnItemBindClass<BaseItem>()
      .map(FilterGroup.class, BR.item, R.layout.item_filter_group)
      .map(FilterNode.class, BR.item, R.layout.item_filter_node));

  public BookMenuFragmentViewModel(Application application) {
    super(application);
    init();
  }

  private void init() {
    // Builds four groups, 学段, 学科, 版本 and 年级, each followed by its nodes: 3, 11, 5 and 3 nodes, 26
    // entries in total. The boolean argument is true for exactly one node per group: 高中, 数学, 人教版
    // and 高二.
    items.add(new FilterGroup("学段"));
    items.add(new FilterNode("小学", false));
    items.add(new FilterNode("初中", false));
    items.add(new FilterNode("高中", true));
    items.add(new FilterGroup("学科"));
    items.add(new FilterNode("语文", false));
    items.add(new FilterNode("数学", true));
    items.add(new FilterNode("英语", false));
    items.add(new FilterNode("物理", false));
    items.add(new FilterNode("化学", false));
    items.add(new FilterNode("生物", false));
    items.add(new FilterNode("历史", false));
    items.add(new FilterNode("地理", false));
    items.add(new FilterNode("科学", false));
    items.add(new FilterNode("美术", false));
    items.add(new FilterNode("信息技术", false));
    items.add(new FilterGroup("版本"));
    items.add(new FilterNode("北师大版", false));
    items.add(new FilterNode("人教版", true));
    items.add(new FilterNode("科教版", false));
    items.add(new FilterNode("苏教版", false));
    items.add(new FilterNode("沪教版", false));
    items.add(new FilterGroup("年级"));
    items.add(new FilterNode("高一", false));
    items.add(new FilterNode("高二", true));
    items.add(new FilterNode("高三", false));
  }

  /**
   * Returns the entry at the given position. An index outside 0 to size minus 1 makes the list
   * throw IndexOutOfBoundsException.
   */
  public BaseItem getItem(int index) {
    return items.get(index);
  }
}
