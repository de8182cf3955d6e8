/*
 * Service contract that supplies a platform Fragment and takes a listener for Minsu city changes.
 */
package com.velralio.lib.common.support.service.minsu;

import android.app.Fragment;

import com.velralio.comp_service.service.IService;

public interface IMinsuSearchService extends IService {

    Fragment getFragment();

    void setCityChangeListener(OnMinsuCityChangeListener listener);
}
