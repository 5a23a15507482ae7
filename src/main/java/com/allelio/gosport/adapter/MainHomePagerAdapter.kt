/*
 * Builds the pages of a looping game-category banner. Each page position is turned into one of
 * seven view types, each type inflates its own category layout, and binding wires every card in
 * that layout to forward its view id to one shared listener. The datas list only sets how many
 * pages there are and where positions wrap; the layout for a page comes from its view type alone.
 * A caller registers an OnGameClickListener through setOnGameClickListener, and because each click
 * reads the listener field when it fires, registering before or after binding both work; until
 * then clicks do nothing.
 */
package com.allelio.gosport.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener
import com.youth.banner.adapter.BannerAdapter

/**
 * datas must not be empty, because getItemViewType takes positions modulo its size and a zero size
 * throws ArithmeticException.
 */
class MainHomePagerAdapter(val context: Context, val datas: List<View>) : BannerAdapter<View, RecyclerView.ViewHolder>(datas) {

    /**
     * Read at click time through a safe call, so a null value simply drops clicks.
     */
    private var mListener: OnGameClickListener? = null
    /**
     * Created once from the constructor context and reused for every page inflation.
     */
    private val mInflater = LayoutInflater.from(context)


    /**
     * Maps each view type produced by getItemViewType to a category layout; inflating with
     * attachToRoot false leaves attaching the view to the RecyclerView. Any type outside 0 to 6
     * falls back to the sport layout, which onBindView then leaves without click listeners.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Type 0, the sport layout, is what wrapped position 1 maps to.
            0 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_sport, parent, false))
            }
            1 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_reality, parent, false))
            }
            2 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_lottery, parent, false))
            }
            3 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_chess, parent, false))
            }
            4 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_e_sports, parent, false))
            }
            5 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_electronic, parent, false))
            }
            6 -> {
                GameViewHolder(mInflater.inflate(R.layout.layout_main_home_fishing, parent, false))
            }
            else -> GameViewHolder(mInflater.inflate(R.layout.layout_main_home_sport, parent, false))
        }
    }

    /**
     * Runs on every bind, including for recycled holders, and each setOnClickListener replaces the
     * one set before, so repeated binding never stacks listeners. Each looked-up id must exist in
     * the layout inflated for that type, since the result is used without a null check. Every
     * listener passes v.id, the clicked card's resource id, so the receiver tells cards apart by
     * comparing it against R.id values.
     */
    override fun onBindView(holder: RecyclerView.ViewHolder, data: View?, position: Int, size: Int) {
        // Branches follow the same type numbers as onCreateHolder; a type with no branch here is
        // bound without any listeners.
        when (holder.itemViewType) {
            1 -> {
                holder.itemView.findViewById<CardView>(R.id.view_ag_real).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_db_real).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_bbin_real).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
            0 -> {
                holder.itemView.findViewById<CardView>(R.id.view_xiaojin_sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

                holder.itemView.findViewById<CardView>(R.id.view_im_sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

                holder.itemView.findViewById<CardView>(R.id.view_db_Sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

                holder.itemView.findViewById<CardView>(R.id.view_bti_sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_fb_sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_xj_sport).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

            }
            2 -> {
                holder.itemView.findViewById<CardView>(R.id.view_shuangying_lottery).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

                holder.itemView.findViewById<CardView>(R.id.view_bbin_lottery).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })

                holder.itemView.findViewById<CardView>(R.id.view_db_lottery).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
            3 -> {
                holder.itemView.findViewById<CardView>(R.id.view_db_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_kaiyuan_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_tianhao_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_kaixuan_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_xsj_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.view_kaiyuan_chess).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
            // Type 6 is the fishing layout, shown for wrapped position 0.
            6 -> {
                holder.itemView.findViewById<CardView>(R.id.ivFishKingFirst).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.ivFishKingSecond).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.ivFishParadise).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.ivSkyHunter).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
            // Type 5, the electronic layout, is shown for wrapped position 6.
            5->{
                holder.itemView.findViewById<CardView>(R.id.ivPGElectronic).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
                holder.itemView.findViewById<CardView>(R.id.ivAGElectronic).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
            4->{
                holder.itemView.findViewById<CardView>(R.id.ivESports).setOnClickListener(object : XSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        mListener?.onGameClickView(v.id)
                    }
                })
            }
        }
    }

    // Page 0 shows the fishing layout; all other pages are shifted down by one.
    override fun getItemViewType(position: Int) = when (position % datas.size) {
        // With seven pages, positions 0 to 6 give types 6, 0, 1, 2, 3, 4, 5, and position 9 wraps
        // to 2 and gives type 1, so each layout appears once per cycle. With more than eight
        // pages, a wrapped position of 8 or more yields a type above 6.
        0 -> 6
        else -> position % datas.size - 1
    }

    /**
     * Replaces any earlier listener, so only one receiver gets clicks at a time.
     */
    fun setOnGameClickListener(listener: OnGameClickListener) {
        this.mListener = listener
    }


    /**
     * resId is the id of the clicked CardView, not a layout resource.
     */
    interface OnGameClickListener {
        fun onGameClickView(resId: Int)
    }

    /**
     * Adds nothing to the base holder; onBindView finds the cards through itemView.
     */
    inner class GameViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
