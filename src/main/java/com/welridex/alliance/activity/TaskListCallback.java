/*
 * Splits a task list from the server into daily tasks (category "0") and all others, giving them
 * to everyDayAdapter and newTaskAdapter respectively. OnError does nothing, leaving both adapters
 * unchanged.
 */
package com.welridex.alliance.activity;

import com.welridex.alliance.engine.HttpClieny;
import com.welridex.alliance.entity.TaskListBean;

import java.util.ArrayList;
import java.util.List;

class TaskListCallback extends HttpClieny.CallBack {
    final TaskActivity activity;

    TaskListCallback(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void OnResult(Object result) {
        dispatchTasks((List<TaskListBean>) result);
    }

    public void dispatchTasks(List<TaskListBean> result) {
        List<TaskListBean> dayTasks = new ArrayList<>();
        List<TaskListBean> newTasks = result;

        for (TaskListBean bean : newTasks) {
            if (bean.getCategory().equals("0")) {
                dayTasks.add(bean);
            }
        }

        // Removes the daily tasks from the received list itself rather than a copy, so newTasks
        // ends up holding only tasks whose category is not "0".
        newTasks.removeAll(dayTasks);

        activity.newTaskAdapter.setItems(newTasks);
        activity.everyDayAdapter.setItems(dayTasks);
    }

    @Override
    public void OnError() {
    }
}
