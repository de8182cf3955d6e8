/*
 * Stores orders placed without login in a persistent cache handler (group "webapp") and reads them
 * back. A web-page call carrying a project tag and an order list enters through saveNonLoginOrders
 * or syncOrders. The project's parameters go into one shared project list, kept in the file
 * "nonlogin_". Its orders are merged into a per-project file named "nonlogin_" plus the tag. Every
 * read and write first sets the file name on the single shared handler, so each access depends on
 * the setFileName call just before it.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.webapp.entity.project.params.NonLoginOrderBean;
import com.qualerel.android.module.webapp.entity.project.params.NonLoginOrdersParamsObject;
import com.qualerel.android.module.webapp.entity.project.params.NonLoginOrdersTmpObject;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 类描述：未登录订单保存
 */
public class NonLoginOrderTools {

    private static NonLoginOrderTools instance;

    /**
     * One handler serves every file this class touches; only its current file name changes between
     * calls, so any new access must set the name before reading or saving.
     */
    private CacheHandler cacheHandler;

    public static synchronized NonLoginOrderTools getInstance() {
        if (instance == null) {
            instance = new NonLoginOrderTools();
            // The handler is configured once, on first use, with automatic storage, the "webapp"
            // group and forever-keep settings; later calls return the same configured instance.
            instance.cacheHandler = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext()).getHandler()
                    .useAutoStorage().setPresetForever().setGroupName("webapp").setForever();
        }
        return instance;
    }

    /**
     * Records the project entry first and then merges the orders. A missing payload or an empty
     * tag stops both steps, as does a tag containing '/' or the platform separator, since the tag
     * becomes part of a file name.
     */
    public void saveNonLoginOrders(H5CallContentWrapper h5CallContentWrapper) {
        H5CallTObject<NonLoginOrdersParamsObject> wrapperTObject = h5CallContentWrapper.getH5CallContentObject(NonLoginOrdersParamsObject.class);
        if (wrapperTObject == null || wrapperTObject.param == null || TextUtils.isEmpty(wrapperTObject.param.projectTag)
                || !isPlainName(wrapperTObject.param.projectTag)) {
            return;
        }
        saveProjectParams(h5CallContentWrapper);
        mergeOrders(h5CallContentWrapper);
    }

    /**
     * 得到项目列表
     */
    public ArrayList<NonLoginOrdersParamsObject> getProjects(String userId) {
        ArrayList<NonLoginOrdersParamsObject> projlist = new ArrayList<>();
        // A null or empty user id maps to the file "nonlogin_". That is the same file saveProjects
        // writes, so getProjects("") returns the stored project list.
        userId = TextUtils.isEmpty(userId) ? "" : userId;
        if (!isPlainName(userId)) {
            return projlist;
        }
        cacheHandler.setFileName("nonlogin_" + userId);
        NonLoginOrdersTmpObject object = (NonLoginOrdersTmpObject) cacheHandler.readObject2(NonLoginOrdersTmpObject.class);
        // When the file is missing or holds no project list, the new empty list is returned
        // instead, so callers never get null.
        if (object != null && object.projects != null && object.projects instanceof ArrayList) {
            projlist = object.projects;
        }
        return projlist;
    }

    /**
     * 得到订单列表
     */
    public ArrayList<NonLoginOrderBean> getOrders(String projectTag) {
        ArrayList<NonLoginOrderBean> orderlist = new ArrayList<>();
        if (!isPlainName(projectTag)) {
            return orderlist;
        }
        // The tag is appended to the file name as given; for example, tag "abc" reads
        // "nonlogin_abc".
        cacheHandler.setFileName("nonlogin_" + projectTag);
        NonLoginOrdersTmpObject object = (NonLoginOrdersTmpObject) cacheHandler.readObject2(NonLoginOrdersTmpObject.class);
        if (object != null && object.orders != null && object.orders instanceof ArrayList) {
            orderlist = object.orders;
        }
        return orderlist;
    }

    /**
     * 保存项目信息
     */
    private boolean saveProjectParams(H5CallContentWrapper h5CallContentWrapper) {
        H5CallTObject<NonLoginOrdersParamsObject> w = h5CallContentWrapper.getH5CallContentObject(NonLoginOrdersParamsObject.class);
        if (w == null || w.param == null) {
            return true;
        }
        String projectTag = w.param.projectTag;
        NonLoginOrdersParamsObject o = w.param;
        if (TextUtils.isEmpty(projectTag)) {
            return true;
        }
        // The project list is loaded, searched by tag and modified in place, so a match found here
        // is saved as part of this same list.
        ArrayList<NonLoginOrdersParamsObject> projects = getProjects("");
        boolean flag = false;
        // Only status 1 triggers a write, so an unchanged existing project costs no save.
        int projstatus = -1;//-1新增 0覆盖，无改动 1覆盖，有改动
        Iterator<NonLoginOrdersParamsObject> it = projects.iterator();
        while (it.hasNext()) {
            NonLoginOrdersParamsObject oldObj = it.next();
            if (oldObj == null) {
                continue;
            }
            if (projectTag.equals(oldObj.projectTag)) {
                // An equal stored entry is left as is (status 0). A differing one takes the new
                // values through Update and is marked 1; the loop stops at the first tag match.
                if (oldObj.objEquals(o)) {
                    projstatus = 0;
                } else {
                    oldObj.Update(o);
                    projstatus = 1;
                }
                flag = true;
                break;
            }
        }
        // With no tag match, a new entry is built from the incoming parameters and appended;
        // status 1 then forces a save.
        if (!flag) {
            NonLoginOrdersParamsObject obj = new NonLoginOrdersParamsObject(o);
            projects.add(obj);
            projstatus = 1;
        }
        if (projstatus == 1) {
            saveProjects(projects);
        }
        return true;
    }

    /**
     * 保存项目信息
     */
    private boolean saveProjects(ArrayList<NonLoginOrdersParamsObject> projects) {
        // Every project from every call is kept in this single file, which always holds only the
        // project list.
        cacheHandler.setFileName("nonlogin_");
        NonLoginOrdersTmpObject o = new NonLoginOrdersTmpObject();
        o.projects = projects;
        boolean flag = cacheHandler.saveObject(o);
        return flag;
    }

    /**
     * 合并订单
     */
    private boolean mergeOrders(H5CallContentWrapper h5CallContentWrapper) {
        H5CallTObject<NonLoginOrdersParamsObject> w = h5CallContentWrapper.getH5CallContentObject(NonLoginOrdersParamsObject.class);
        if (w == null || w.param == null) {
            return true;
        }
        String projectTag = w.param.projectTag;
        NonLoginOrdersParamsObject o = w.param;
        if (TextUtils.isEmpty(projectTag)) {
            return true;
        }
        if (!isPlainName(projectTag)) {
            return true;
        }
        // When the incoming order list is null or empty, the stored orders are left untouched and
        // nothing is written.
        if (o.orderList == null || o.orderList.size() <= 0) {
            return true;
        }
        ArrayList<NonLoginOrderBean> orders = getOrders(projectTag);
        Iterator<NonLoginOrderBean> it = o.orderList.iterator();
        while (it.hasNext()) {
            NonLoginOrderBean order = it.next();
            // Each incoming order is stamped with the call's tag before the error check, so even
            // skipped orders carry the tag on the caller's object.
            order.projectTag = projectTag;
            if (order.isErrOrder()) {
                continue;
            }
            boolean flag = false;
            Iterator<NonLoginOrderBean> orderit = orders.iterator();
            while (orderit.hasNext()) {
                NonLoginOrderBean oldorder = orderit.next();
                // orderEquals decides identity. A matching stored order is updated in place and
                // the search stops at the first match.
                if (oldorder.orderEquals(order)) {
                    oldorder.update(order);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                order.projectTag = projectTag;
                // A new order is appended only when it has a jump URL. For example, with stored
                // [A] and incoming [A', B without jumpUrl, C], where A' matches A, the result is
                // [A updated from A', C].
                if (!TextUtils.isEmpty(order.jumpUrl)) {
                    orders.add(order);
                }
            }
        }
        // The whole merged list is written back even when no order changed.
        saveOrders(projectTag, orders);
        return true;
    }

    /**
     * Replaces the tag's stored order list with the given one; false means the tag contains a path
     * separator or the cache save failed.
     */
    public boolean saveOrders(String projectTag, ArrayList<NonLoginOrderBean> orders) {
        if (!isPlainName(projectTag)) {
            return false;
        }
        cacheHandler.setFileName("nonlogin_" + projectTag);
        NonLoginOrdersTmpObject o = new NonLoginOrdersTmpObject();
        o.orders = orders;
        boolean flag = cacheHandler.saveObject(o);
        return flag;
    }

    /**
     * Merges orders only; unlike saveNonLoginOrders, it neither touches the project list nor
     * checks for a null payload before handing the wrapper on.
     */
    public void syncOrders(H5CallContentWrapper h5CallContentWrapper) {
        mergeOrders(h5CallContentWrapper);
    }

    /**
     * A null name counts as plain here; any '/' or platform separator makes a name unusable as a
     * cache file name.
     */
    private static boolean isPlainName(String name) {
        return name == null || (name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0);
    }

}
