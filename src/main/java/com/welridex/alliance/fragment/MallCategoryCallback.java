/*
 * Takes the mall's category list, removes four categories by exact name, and hands the rest to the
 * fragment's category grid adapter.
 */
package com.welridex.alliance.fragment;

import android.util.Log;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.CategoryModel;

import java.util.Iterator;
import java.util.List;

class MallCategoryCallback extends HttpClieny.CallBack
{

    final HomeInterestMallFragment owner;

    MallCategoryCallback(HomeInterestMallFragment owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void OnResult(Object obj)
    {
        filterCategories(((List) (obj)));
    }

    public void filterCategories(List<CategoryModel> list)
    {
        Iterator iterator;
        Log.d(owner.tag, (new StringBuilder()).append("OnResult: ").append(list.size()).toString());
        // Iterator.remove drops entries during the walk without a ConcurrentModificationException;
        // the list is changed in place, so the passed list object loses them too.
        for(iterator = list.iterator(); iterator.hasNext();)
        {
            CategoryModel categorymodel = (CategoryModel)iterator.next();
            if(categorymodel.getName().equals("\u7537\u7528\u667A\u80FD") || categorymodel.getName().equals("\u5973\u7528\u667A\u80FD") || categorymodel.getName().equals("\u91D1\u5E01\u5546\u57CE") || categorymodel.getName().equals("\u60C5\u8DA3\u4F53\u9A8C\u5E97"))
                iterator.remove();
        }

        // e.g. five categories with one matching name leave four in the grid.
        owner.categoryGridAdapter.setItems(list);
    }
}
