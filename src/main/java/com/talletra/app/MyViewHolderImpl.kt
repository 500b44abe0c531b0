/*
 * Turns a list of WifiBean items into RecyclerView rows of five kinds: a top status card, a
 * cleaning and tools card, an individual wifi network, a wifi-off notice and an ad slot. create
 * inflates one layout per viewType and wraps it in the matching inner holder class. bind reads
 * bean.type and casts baseHolder to the holder of that kind, so the viewType given to create and
 * the bean.type seen in bind must agree, or the cast throws ClassCastException. The top and tools
 * rows branch on the integer read under network_state. Nearly every click hands its work to
 * listener.onPermissionGet, so those clicks do nothing when listener is null.
 */
package com.talletra.app

import a.a.a.a.a.g_2
import a.a.a.a.b.e
import a.a.a.b.a.a.b
import a.a.a.b.a.a.c_2
import a.a.a.j.d_2
import a.a.a.j.q
import a.a.a.j.s
import a.c.a.a.a_2.f
import a.c.a.a.a_2.o

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvaza.cmwifi.bean.WifiBean
import com.alvaza.cmwifi.main.network.WifiInfoActivity
import com.alvaza.cmwifi.main.new_clean.JunkCleanActivity
import com.fast.link.wifi.R

import d.a.a.a.a_2

import g.a.j.h_2

/**
 * One instance does both creation and binding. The codes 1 to 5 in create line up with the same
 * codes in bind, and each code pairs one layout with one inner holder class.
 */
class MyViewHolderImpl : b {

    constructor() {}
    /**
     * Each view is inflated with attachToRoot false, because RecyclerView attaches the row itself.
     * For example, viewType 4 inflates item_wifi_lost and returns a WifiLostViewHolder. Any code
     * outside 1 to 5, such as 0, falls back to a WifiViewHolder over item_wifi.
     */
    override fun create(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)
        return when (viewType) {
            1 -> {
                val view1 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_top1, parent, false)
                WifiTopViewHolder(view1)
            }
            2 -> {
                val view2 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_clean1, parent, false)
                WifiCleanViewHolder(view2)
            }
            3 -> {
                val view3 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wifi, parent, false)

                WifiViewHolder(view3)
            }
            4 -> {
                val view4 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_lost, parent, false)
                WifiLostViewHolder(view4)
            }
            5 -> {
                val view5 =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_wifi_ad, parent, false)
                WifiADViewHolder(view5)
            }
            else -> WifiViewHolder(view)
        }
    }


    /**
     * Binds one row. Click lambdas capture this holder and bean, and they are set again on every
     * bind, so a recycled holder keeps only the handlers from its latest bean. The SetTextI18n
     * lint warning is suppressed because some text is built by appending values.
     */
    @SuppressLint("SetTextI18n")
    override fun bind(listener: c_2.a_2?, mAdMap: MutableMap<Int, View>, mList: MutableList<WifiBean>, baseHolder: RecyclerView.ViewHolder, position: Int) {
        // An empty list binds nothing.
        if (mList.size > 0) {
            val bean = mList[position]
            if (bean == null) return
            // A bean with no type is left unbound, so the row keeps whatever a recycled holder
            // last showed.
            val type = bean.type ?: return
            when (type) {
                1 -> {
                    val holder =
                        baseHolder as WifiTopViewHolder
                    // The DiffuseView keeps its attach listener in its own tag. The listener from
                    // an earlier bind is removed before a new one is added, so rebinding the same
                    // holder does not stack listeners.
                    if (holder.ivBg.getTag() != null) {
                        holder.ivBg.removeOnAttachStateChangeListener(
                            holder.ivBg.tag as? View.OnAttachStateChangeListener
                        )
                    }
                    val wifiTopAttachListener = WifiTopAttachListener(holder)
                    holder.ivBg.addOnAttachStateChangeListener(wifiTopAttachListener)
                    // The listener is stored in the tag so that the next bind of this holder can
                    // find it and remove it.
                    holder.ivBg.tag = wifiTopAttachListener

                    //菜单按钮
                    holder.ivMenu.setOnClickListener { v ->
                        v.context.sendBroadcast(Intent("action_menu_click"))
                    }
                    //权限设置
                    d_2.I(holder.ivPermission)
                    // For any value other than 1, 2, 3 or 5 (for example 4), nothing below runs.
                    // The texts and icon then keep whatever was set on an earlier bind.
                    when (d_2.w("network_state")) {
                        1 -> {
                            //wifi已连接

                            holder.tvDownloadSpeed.setText(q.a().b())
                            // In the wifi case the name comes from bean.name. The mobile case uses
                            // a fixed string instead.
                            holder.tvWifiName.setText(bean.name)
                            holder.tvUploadSpeed.setText(q.a().d())
                            holder.ivWifiStatus.setImageResource(R.drawable.bg_wifi_boost)
                            holder.tvState.setText(d_2.D(R.string.connected))
                            // The click passes its work to onPermissionGet as a callback. That
                            // work calls h_2.b and then f with code 11, the same code whose t1
                            // check below chooses the tip.
                            holder.ivWifiStatus.setOnClickListener { view ->
                                listener?.onPermissionGet {
                                    h_2.b("main", "acceleration", null)
                                    f(holder.itemView, "holder.itemView", 11, "main")
                                }
                            }
                            // The lookup is made on every bind. The !! throws NullPointerException
                            // if e().c returns null for this class.
                            val mConfig = e().c(
                                a.a.a.a.k.a_2::class.java,
                                null
                            )

                            // The two tips are chosen by t1(11). When it is true, the stored
                            // pull_wifi_boost number and a percent sign are appended to the
                            // prefix, so a stored 23 ends the tip with 23%. When it is false, a
                            // fixed prompt is shown.
                            if (mConfig!!.t1(
                                    11
                                )
                            ) {
                                holder.tvTip.setText(
                                    o("本次已为您加速")
                                        .append(d_2.w("pull_wifi_boost")).append('%')
                                        .toString()
                                )
                            } else {
                                // Html.fromHtml renders the font tag, so the word WiFi is drawn in
                                // color #00E0A4 while the rest keeps the view's own color.
                                holder.tvTip.setText(
                                    Html.fromHtml("当前<font color='#00E0A4'>WiFi</font>可加速")
                                )
                            }
                        }
                        2, 3 -> {
                            //wifi未连接
                            holder.ivWifiStatus.setImageResource(R.drawable.bg_not_net)
                            // An empty handler replaces the boost handler that a recycled holder
                            // may still carry from the connected case. Without it, a tap could
                            // still start a boost while offline.
                            holder.ivWifiStatus.setOnClickListener { }
                            holder.tvState.setText(d_2.D(R.string.item_wifi_top_unconnect))
                            holder.tvWifiName.setText(d_2.D(R.string.item_wifi_top_net_lost2))
                            holder.tvDownloadSpeed.setText(d_2.D(R.string.item_wifi_top_net_lost2))
                            holder.tvUploadSpeed.setText(d_2.D(R.string.item_wifi_top_net_lost2))
                            holder.tvTip.setText(d_2.D(R.string.item_wifi_top_net_lost))
                        }
                        // This branch mirrors the wifi case, but it uses code 15 for both the t1
                        // check and the f call, and it reads the key pull_mobile_boost.
                        5 -> {
                            //数据连接

                            val mConfig = e().c(
                                a.a.a.a.k.a_2::class.java,
                                null
                            )
                            if (mConfig!!.t1(
                                    15
                                )
                            ) {
                                holder.tvTip.setText(
                                    o("本次已为您加速")
                                        .append(d_2.w("pull_mobile_boost")).append('%')
                                        .toString()
                                )
                            } else {

                                holder.tvTip.setText(
                                    Html.fromHtml("当前<font color='#00E0A4'>网络</font>可加速")
                                )
                            }
                            holder.tvWifiName.setText(d_2.D(R.string.mobile))
                            holder.tvDownloadSpeed.setText(q.a().b())
                            holder.tvUploadSpeed.setText(q.a().d())
                            holder.ivWifiStatus.setImageResource(R.drawable.bg_wifi_boost)
                            holder.tvState.setText(d_2.D(R.string.connected))
                            holder.ivWifiStatus.setOnClickListener { view ->
                                listener?.onPermissionGet {
                                    h_2.b("main", "move", null)
                                    f(holder.itemView, "holder.itemView", 15, "main")
                                }
                            }
                        }
                        else -> {
                        }
                    }
                }
                2 -> {
                    val holder =
                        baseHolder as WifiCleanViewHolder
                    // For states 1 and 5, d_2.t0 is applied to linNetwork and all three network
                    // buttons get handlers. For states 2 and 3, only d_2.I is applied and no
                    // network handler is set. Any other state skips this block.
                    when (d_2.w("network_state")) {
                        1 -> {
                            //wifi已连接 防蹭网检测
                            d_2.t0(holder.linNetwork)
                            holder.checkNetwork.setText(d_2.D(R.string.item_wifi_top_anti_rubbing_net))
                            // The speed button uses NetworkSpeedClickListener here, while state 5
                            // uses NetworkSpeedTestClickListener. Both receive the listener and
                            // the holder.
                            holder.networkSpeed.setOnClickListener(NetworkSpeedClickListener(listener, holder))
                            // The check button sends code 14 in the wifi state and code 16 in the
                            // mobile state, and its label is swapped to match.
                            holder.checkNetwork.setOnClickListener(View.OnClickListener {
                                listener?.onPermissionGet {
                                    h_2.b("main", "rubbing", null)
                                    f(holder.itemView, "holder.itemView", 14, "main")
                                }
                            })
                            // In the wifi state this button sends code 11, the same code the top
                            // card's wifi boost uses.
                            holder.networkBoost.setOnClickListener(View.OnClickListener {
                                listener?.onPermissionGet {
                                    h_2.b("main", "rubbing", null)
                                    f(holder.itemView, "holder.itemView", 11, "main")
                                }
                            })
                        }
                        2, 3 -> {
                            //wifi未连接
                            d_2.I(holder.linNetwork)
                        }
                        5 -> {
                            //数据连接 网络安全检测
                            d_2.t0(holder.linNetwork)
                            holder.checkNetwork.setText(d_2.D(R.string.safe_test_text))
                            holder.checkNetwork.setOnClickListener {
                                listener?.onPermissionGet {
                                    h_2.b("main", "safe", null)
                                    f(holder.itemView, "holder.itemView", 16, "main")
                                }
                            }
                            holder.networkSpeed.setOnClickListener(NetworkSpeedTestClickListener(listener, holder))
                            // In the mobile state the boost button sends code 15, matching the top
                            // card's mobile boost.
                            holder.networkBoost.setOnClickListener {
                                listener?.onPermissionGet {
                                    h_2.b("main", "rubbing", null)
                                    f(holder.itemView, "holder.itemView", 15, "main")
                                }
                            }
                        }
                    }
                    // These three handlers are set whatever the network state is. Boost sends code
                    // 3 and cool sends code 2.
                    holder.boost.setOnClickListener {
                        listener?.onPermissionGet {
                            h_2.b("main", "boost", null)
                            f(holder.itemView, "holder.itemView", 3, "main")
                        }
                    }
                    holder.cool.setOnClickListener {
                        listener?.onPermissionGet {
                            h_2.b("main", "cool", null)
                            f(holder.itemView, "holder.itemView", 2, "main")
                        }
                    }
                    // The config is read when the button is tapped, not at bind time, so t1(0)
                    // reflects its value at that moment. If it is true, code 0 goes through f; if
                    // it is false, JunkCleanActivity.S is called with the item's context and
                    // "main".
                    holder.deepClean.setOnClickListener {
                        listener?.onPermissionGet {
                                h_2.b("main", "clear", null)
                                val mConfig = e().c(
                                    a.a.a.a.k.a_2::class.java,
                                    null
                                )
                                if (mConfig!!.t1(
                                        0
                                    )
                                ) {
                                    f(holder.itemView, "holder.itemView", 0, "main")
                                } else {
                                    JunkCleanActivity.S(holder.itemView.context, "main")
                                }
                            }
                    }
                }
                3 -> {
                    val holder = baseHolder as WifiViewHolder
                    // Only the final entry of the list gets d_2.I on viewBottom. Every other entry
                    // gets d_2.t0.
                    if (position == mList.size - 1) {
                        d_2.I(holder.viewBottom)
                    } else {
                        d_2.t0(holder.viewBottom)
                    }
                    val itemParam = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
                    // Only position 1 gets a top margin, computed as a_2.K(context, -5f). Every
                    // other position resets the margin to 0, because a recycled holder may still
                    // carry the margin from position 1.
                    itemParam.topMargin = if (position == 1) a_2.K(holder.itemView.context, -5f) else 0
                    holder.itemView.layoutParams = itemParam
                    val result = bean.result
                    holder.name.text = result?.SSID
                    // The level 3 icon is the default. Exact levels 100, 80 and 30 map to icons 3,
                    // 2 and 1, and any other value, such as 55, keeps icon 3.
                    var drawable = holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                    when (bean.level) {
                        100 -> drawable = holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_3)
                        80 -> drawable = holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_2)
                        30 -> drawable = holder.itemView.context.resources.getDrawable(R.drawable.icon_wifi_level_1)
                    }
                    holder.name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                    val result2 = bean.result
                    // The string stored under the SSID is read from a_2.s_2. The connect label
                    // gets d_2.t0 only when that string is non-empty and the SSID differs from
                    // s.b(); otherwise it gets d_2.I. A null SSID leaves the label as it was.
                    result2?.run {
                        val key = this.SSID ?: return@run
                        val pwd = a_2.s_2.getString(key, "")
                        if (!pwd.isNullOrEmpty() && s.b() != key) {
                            d_2.t0(holder.connect)
                        } else {
                            d_2.I(holder.connect)
                        }
                    }
                    // At click time the bean's result is passed to y0 on the g_2 lookup, and then
                    // WifiInfoActivity.y is called with 2. A null result ends the callback right
                    // after h_2.b.
                    holder.itemView.setOnClickListener {
                        listener?.onPermissionGet {
                            h_2.b("main", "wifi_list", null)
                            bean.result?.let {
                                val mConfig = e().c(
                                    g_2::class.java,
                                    null
                                )
                                mConfig!!.y0(it)
                                WifiInfoActivity.y(holder.itemView.context, 2)
                            }
                        }
                    }
                }
                4 -> {
                    val holder = baseHolder as WifiLostViewHolder
                    // Unlike the other buttons, this one calls h_2.b and s.h() directly, without
                    // onPermissionGet. It therefore still acts when listener is null.
                    holder.openWifi.setOnClickListener {
                        h_2.b("main", "wifi_open", null)
                        s.h()
                    }
                }
                5 -> {
                    val holder = baseHolder as WifiADViewHolder
                    val flAd: FrameLayout = holder.flAd
                    // The frame gets d_2.I first. It gets d_2.t0 only when mAdMap holds a view for
                    // this exact position.
                    d_2.I(flAd)
                    //显示大广告
                    var nativeAdView: View? = mAdMap[position]
                    if (nativeAdView != null) {
                        // A View can have only one parent, and addView throws
                        // IllegalStateException if the view already has one. The ad is therefore
                        // detached from its old parent, which may be another holder's frame, and
                        // the frame's old children are cleared before the ad is added.
                        val parent = nativeAdView.parent as? ViewGroup
                        parent?.removeView(nativeAdView)
                        flAd.removeAllViews()
                        flAd.addView(nativeAdView)
                        d_2.t0(flAd)
                    }
                }
            }
        }
    }

    /**
     * JvmField exposes this property to Java as a plain public field, with no getter or setter.
     */
    @JvmField
    var mInit = false


    /**
     * Each holder looks up its views once with findViewById, so bind never repeats the lookups. If
     * the view found under an id is not of the declared type, such as DiffuseView for iv_bg, the
     * assignment throws ClassCastException when the holder is built.
     */
    inner class WifiTopViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvState: TextView = itemView.findViewById(R.id.item_tv_wifi_state)
        val tvWifiName: TextView = itemView.findViewById(R.id.tv_wifi_name)
        val tvUploadSpeed: TextView = itemView.findViewById(R.id.tv_upload_speed)
        val tvDownloadSpeed: TextView = itemView.findViewById(R.id.tv_download_speed)
        val ivBg: DiffuseView = itemView.findViewById(R.id.iv_bg)
        val ivWifiStatus: ImageView = itemView.findViewById(R.id.iv_wifi_status)
        val ivMenu: ImageView = itemView.findViewById(R.id.iv_menu)
        val ivPermission: ImageView = itemView.findViewById(R.id.iv_permission)
        val tvTip: TextView = itemView.findViewById(R.id.item_tv_tip)
    }

    /**
     * This is the holder for a single network entry and for the fallback code in create, so its
     * ids must exist in item_wifi.
     */
    inner class WifiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.item_tv_wifi_name)
        val connect: TextView = itemView.findViewById(R.id.item_tv_connect)
        val viewBottom: View = itemView.findViewById(R.id.view_bottom)
    }

    /**
     * This holder serves the tools card. linNetwork wraps the three network buttons that bind
     * changes with the network state.
     */
    inner class WifiCleanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val deepClean: TextView = itemView.findViewById(R.id.item_tv_deep_clean)
        val boost: TextView = itemView.findViewById(R.id.item_tv_boost)
        val cool: TextView = itemView.findViewById(R.id.item_tv_cool)
        val networkBoost: TextView = itemView.findViewById(R.id.item_tv_network_boost)
        val networkSpeed: TextView = itemView.findViewById(R.id.item_tv_network_speed_test)
        val checkNetwork: TextView = itemView.findViewById(R.id.item_tv_network_check)
        val linNetwork: LinearLayout = itemView.findViewById(R.id.item_lin_network)
    }

    /**
     * This holder serves the wifi-off row, whose one button is handled in bind without a
     * permission callback.
     */
    inner class WifiLostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val openWifi: TextView = itemView.findViewById(R.id.tv_open_wifi)
    }

    /**
     * This holder serves the ad row. Its frame receives whichever ad view mAdMap holds for the
     * row's position.
     */
    inner class WifiADViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flAd: FrameLayout = itemView.findViewById(R.id.item_fl_ad)
    }

}
