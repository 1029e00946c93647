/*
 * Hosts two book pages in a ViewPager, with all books at index 0 and the user's books at index 1.
 * Two tab headers change text color to mark the current page. Tab taps, swipes and the
 * MyBooksFragment callback all select a page and recolor the headers. The indices they use depend
 * on the order in which initData adds the fragments.
 */
package cn.syvedor.gitchat.features.book

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.syvedor.gitchat.R
import cn.syvedor.gitchat.base.BaseActivity
import cn.syvedor.gitchat.features.book.Fragment.AllBooksFragment
import cn.syvedor.gitchat.features.homefragment.adapter.FmPagerAdapter
import kotlinx.android.synthetic.main.activity_all_books.*

class AllBooksActivity(override val layoutId: Int = R.layout.activity_all_books) : BaseActivity() {
    private val fragments = ArrayList<Fragment>()


    override fun initData() {
        val myBooksFragment = MyBooksFragment()
        // Set by hand because the pager opens on page 0 without reporting a page selection.
        updateTabColors(0)
        fragments.add(AllBooksFragment())
        fragments.add(myBooksFragment)
        // Lets the my-books page switch back to the all-books page.
        myBooksFragment.setGoAllBookCallBack(object : MyBooksFragment.GoAllBookCallBack {
            override fun onGoAllBook() {
                updateTabColors(0)
                viewpager.currentItem = 0;
            }
        })
        viewpager.adapter = FmPagerAdapter(fragments, supportFragmentManager)
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                //当滑动时，判断当前的Position，滑到第几页，然后对应的改变颜色
                updateTabColors(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}
        })
    }

    override fun initListener() {
        rl_all_tab.setOnClickListener(this)
        rl_my_tab.setOnClickListener(this)
        back.setOnClickListener(this)
    }


    // Position 0 gives the all tab gray_3A4155 and the my tab gray_989CA8. Any other position
    // swaps the two colors.
    private fun updateTabColors(position: Int) {
        if (position == 0) {
            tv_all_tab.setTextColor(resources.getColor(R.color.gray_3A4155))
            tv_my_tab.setTextColor(resources.getColor(R.color.gray_989CA8))
        } else {
            tv_all_tab.setTextColor(resources.getColor(R.color.gray_989CA8))
            tv_my_tab.setTextColor(resources.getColor(R.color.gray_3A4155))
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.back -> {
                finish()
            }

            R.id.rl_all_tab -> {
                updateTabColors(0)
                // If the page actually changes, onPageSelected recolors the tabs again with the
                // same result.
                viewpager.currentItem = 0;
            }
            R.id.rl_my_tab -> {
                updateTabColors(1)
                viewpager.currentItem = 1;
            }
            else -> {}
        }
    }
}
