/*
 * Service contract that supplies a platform Fragment and its current integer index.
 */
package com.velralio.lib.common.support.service.hotel;

import android.app.Fragment;

import com.velralio.comp_service.service.IService;

public interface IHomeSearchTabFragmentService extends IService {

    Fragment getFragment();

    int getCurrentIndex();
}
