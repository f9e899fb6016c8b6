/*
 * A tab bar that wraps a Material TabLayout and turns each ApNavItem declared as its XML child
 * into a tab, with that item as the tab's custom view. The navStyle attribute picks a color scheme
 * in init, before onFinishInflate styles the children to match. Selection flows from an item click
 * to tab.select(), then to the TabLayout listener. That listener toggles the item's selected state
 * and passes the position to the callback from setOnTabSelectedListener. setupWithViewPager builds
 * one item per pager page through TabLayoutMediator instead.
 */
package com.jaldezo.qris.sdk.internal.ui.navigation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewpager2.widget.ViewPager2
import com.jaldezo.qris.sdk.R
import com.jaldezo.qris.sdk.databinding.ActivityComponentNavLayoutBinding
import com.jaldezo.qris.sdk.internal.enums.NavLayoutStyle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import androidx.core.content.ContextCompat
import androidx.core.view.children

class ApNavLayout(context : Context, attributeSet: AttributeSet) : LinearLayoutCompat(context, attributeSet) {

    private lateinit var binding: ActivityComponentNavLayoutBinding
    private var onTabSelectedListener: ((position: Int) -> Unit)? = null
    /**
     * Collects the ApNavItem children in XML order as onFinishInflate turns them into tabs.
     */
    private var childs: Array<ApNavItem> = arrayOf()

    private var navLayoutStyle : NavLayoutStyle

    init {

        val styled = context.obtainStyledAttributes(attributeSet, R.styleable.ApNavLayout)
        // read navStyle enum from attrs
        val styleOrdinal =
            styled.getInt(R.styleable.ApNavLayout_navStyle, NavLayoutStyle.WHITE_TAB.ordinal)

        // The attribute is read as an int and mapped by ordinal, so the XML enum values must
        // follow NavLayoutStyle's declaration order. A negative value, or one not below
        // values.size, falls back to WHITE_TAB.
        val values = NavLayoutStyle.values()
        val navStyle = if (styleOrdinal >= 0 && styleOrdinal < values.size) {
            values[styleOrdinal]
        } else {
            NavLayoutStyle.WHITE_TAB
        }

        navLayoutStyle = navStyle

        styled.recycle()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ActivityComponentNavLayoutBinding.inflate(inflater, this, true)

        // PILLS uses the pill drawable as the bar background and gray_500 and blue_500 for
        // unselected and selected text.
        if(NavLayoutStyle.PILLS == navLayoutStyle) {
            binding.navLayout.background = AppCompatResources.getDrawable(context, R.drawable.nav_pills)

            binding.navLayout.setSelectedTabIndicator(R.color.transparent)
            binding.navLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_500), ContextCompat.getColor(context, R.color.blue_500))

        } else if(NavLayoutStyle.WHITE_TAB == navLayoutStyle) {
            binding.navLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_50))
            binding.navLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.navLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_500), ContextCompat.getColor(context, R.color.blue_500))

        } else {
            binding.navLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.blue_500))
            binding.navLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, R.color.gray_50))
            binding.navLayout.setTabTextColors(ContextCompat.getColor(context, R.color.gray_50), ContextCompat.getColor(context, R.color.gray_50))
        }

        binding.navLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? ApNavItem)?.isSelected = true
                // A null tab is reported as position 0. The callback runs only on a real selection
                // change, because onTabReselected does nothing.
                onTabSelectedListener?.invoke(tab?.position ?: 0)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? ApNavItem)?.isSelected = false
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

    }

    fun changeNavLocation(position: Int) {
        // The position is a tab index, and tabs exist only after onFinishInflate or
        // setupWithViewPager has added them.
        binding.navLayout.selectTab(binding.navLayout.getTabAt(
            position
        ), true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Children that are not ApNavItem are skipped and remain ordinary views of this layout.
        children.toList().forEach { view ->
            if(view !is ApNavItem) return@forEach

            childs += view  // append to array

            // Set colors, styles, and link to TabLayout
            view.setTextColors(ContextCompat.getColor(context, R.color.gray_500), ContextCompat.getColor(context, R.color.blue_500))

            if(NavLayoutStyle.PILLS == navLayoutStyle ) {
                view.setText()
                view.setDrawable(R.drawable.nav_pills)
            } else if(NavLayoutStyle.BLUE_TAB == navLayoutStyle) {
                view.setTextColors(ContextCompat.getColor(context, R.color.gray_50), ContextCompat.getColor(context, R.color.gray_50))
            }

            // Each item gets its own tab in child order, and clicking the item selects that tab,
            // which fires the listener added in init.
            val tab = binding.navLayout.newTab()
            tab.setCustomView(view) // this sets the customView (your nav item)
            binding.navLayout.addTab(tab)

            // Trigger tab switch when the custom item is clicked
            view.onClickListener { tab.select() }
        }
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one.
     */
    fun setOnTabSelectedListener(listener: (position: Int) -> Unit) {
        onTabSelectedListener = listener
    }

    fun setupWithViewPager(viewPager: ViewPager2, smoothScroll: Boolean) {
        // The mediator runs this lambda once per adapter page to configure that page's tab, and
        // attach() ties the tab count and selection to the pager.
        TabLayoutMediator(binding.navLayout, viewPager) { tab, position ->
            val inflater = context
            // An item built in code has no XML attributes, so its label starts at "Nav" until it
            // is overwritten below.
            val item = ApNavItem(inflater, null)

            item.setDrawable(R.drawable.nav_pills)
            item.setTextColors(ContextCompat.getColor(inflater, R.color.gray_500), ContextCompat.getColor(inflater, R.color.blue_500))
            item.setText()
            // Position 0 is labelled "Personal" and every other position "Bisnis", whatever the
            // page count.
            item.binding.navLabel.text = if (position == 0) "Personal" else "Bisnis"

            // Handle click
            item.onClickListener { tab.select() }
            tab.setCustomView(item)

        }.attach()
    }
}
