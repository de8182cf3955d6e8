/*
 * Hands out the SharedPreferencesHelper bound to the preference file named vv_sp, from which
 * LoaderPolicyManager reads its stored policy JSON.
 */
package com.qualerel.vvupdate.utils

import android.content.Context

import com.qualerel.utils.storage.SharedPreferencesHelper

/**
 * SharePreference 管理类
 */
class VVSharePreferenceHelper {

    internal object SPKeys {


    }


    companion object {


        fun getPreferences(context: Context): SharedPreferencesHelper {
            return SharedPreferencesHelper.getInstance(context, "vv_sp")
        }
    }

}
