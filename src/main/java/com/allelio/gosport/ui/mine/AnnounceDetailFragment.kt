/*
 * Shows one announcement passed in through the fragment arguments, putting its title in the title
 * bar and header text and rendering its Base64-encoded HTML body. Titles containing the screenshot
 * marker switch to image mode: the HTML parser's image callback hands each image source to Glide
 * for the image view. All other announcements show the decoded HTML as text.
 */
package com.allelio.gosport.ui.mine

import android.graphics.drawable.Drawable
import android.text.Html
import android.util.Base64
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.NewAnnounceHomeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.util.GlideUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.TitleView
import com.allelio.library.base.BasePresenter

class AnnounceDetailFragment:BaseFragment<BasePresenter>() {
    override fun initPresenter() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_announce_detail
    }

    override fun initView() {
        // The bean must be stored under Constants.INTENT_DATA, which is how AnnouncementFragment
        // passes it on item click.
        val announceBean: NewAnnounceHomeBean.AnnouncementBean =
            arguments?.getSerializable(Constants.INTENT_DATA) as NewAnnounceHomeBean.AnnouncementBean
        mView.findViewById<TitleView>(R.id.titleView).setTitle(announceBean.title)
        mView.findViewById<AppCompatTextView>(R.id.tvMsgTitle).text = announceBean.title
        //截图类公告显示图片，其余显示文本内容
        if (announceBean.title.contains("截图")) {
            // INVISIBLE rather than GONE keeps the text view's space in the layout while the image
            // is shown.
            mView.findViewById<AppCompatTextView>(R.id.tvMsgContent).visibility = View.INVISIBLE
            mView.findViewById<ImageView>(R.id.ivMsgContent).visibility = View.VISIBLE
            // A null tContent decodes as an empty string, giving empty content, and the bytes
            // become a String in the platform default charset.
            val strContent = String(Base64.decode(announceBean.tContent ?: "", Base64.DEFAULT))
            mView.findViewById<AppCompatTextView>(R.id.tvMsgTitle).text =
                Html.fromHtml(strContent, object : Html.ImageGetter{
                    // The parser calls this once for each img tag, and every load targets the same
                    // ImageView.
                    override fun getDrawable(source: String?): Drawable {
                        //请求图片并设置imageView的Drawable
                        GlideUtil.loadImage(
                            _mActivity,
                            source,
                            this@AnnounceDetailFragment.mView.findViewById(R.id.ivMsgContent)
                        )
                        //返回空 Drawable 占位
                        return ResUtil.getDrawable(R.drawable.empty_drawable)
                    }
                }, null)
        } else {
            mView.findViewById<AppCompatTextView>(R.id.tvMsgContent).visibility = View.VISIBLE
            mView.findViewById<ImageView>(R.id.ivMsgContent).visibility = View.INVISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvMsgContent).text =
                Html.fromHtml(String(Base64.decode(announceBean.tContent ?: "", Base64.DEFAULT)))
        }
    }
}
