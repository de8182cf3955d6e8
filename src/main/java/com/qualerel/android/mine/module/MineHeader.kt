/*
 * Binds the header views of the mine page and shows the account login state in them. Tapping the
 * header opens login only while the user is logged out, and records a tracking event. Nothing here
 * observes login changes, so the owner must call updateLoginState to refresh the texts.
 */
package com.qualerel.android.mine.module

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualerel.android.account.AccountManager
import com.qualerel.android.home.R
import com.qualerel.android.mine.MineFragment

class MineHeader(private val itemView: View) {
    /**
     * These views are required, and a layout missing any of these ids throws at construction.
     */
    private val faceImage = itemView.findViewById<ImageView>(R.id.iv_mine_face)!!
    private val nickNameView = itemView.findViewById<TextView>(R.id.tv_mine_nick_name)!!
    private val rankView = itemView.findViewById<TextView>(R.id.tv_mine_rank)!!

    init {
        itemView.setOnClickListener {
            if (!AccountManager.isLogin()) {
                AccountManager.login(itemView.context)
                // The cast assumes itemView's context is an Activity.
                MineFragment.trackEvent(itemView.context as Activity, "mydlzc")
            }
        }
    }

    fun getItemView() = itemView

    fun updateLoginState() {
        if (AccountManager.isLogin()) {
            showVipText()
        } else {
            showLoginPrompt()
        }
    }

    private fun showVipText() {
        nickNameView.text = "尊敬的会员"
    }

    private fun showLoginPrompt() {
        nickNameView.text = itemView.context.getString(R.string.mine_login)
        rankView.visibility = View.GONE
    }
}
