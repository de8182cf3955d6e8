/*
 * Hands the repository's LiveData to the UI. bindRepo must run before getResult, or reading the
 * lateinit field throws UninitializedPropertyAccessException.
 */
package com.qualerel.android.mine.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.qualerel.android.mine.service.entity.res.MineConfigRes

class MineViewModel : ViewModel() {

    private lateinit var configRes: LiveData<ResponseResult<MineConfigRes>>

    fun bindRepo(repo: MineRepo) {
        configRes = repo.result
    }

    fun getResult(): LiveData<ResponseResult<MineConfigRes>> {
        return configRes
    }
}
