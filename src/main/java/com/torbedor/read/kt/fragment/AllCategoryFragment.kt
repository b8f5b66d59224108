/*
 * Shows all categories in a two-column grid. open starts this fragment in its own activity and
 * passes a config id as an argument. onViewCreated stores that id on an activity-scoped
 * AllCategoryViewModel, then observes the data it loads. A null result shows a no-data view with
 * retry, while a list builds a fresh AllCategoryAdapter and logs an exposure event listing the
 * category names. Tapping a cell opens that category and logs a click event.
 */
package com.torbedor.read.kt.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.ImageUtil
import app.bookstore.StoreItemRouter
import app.reader.session.EventTracker
import navigation.FragmentStackManager
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.ItemSpaceDecor
import com.torbedor.iReader.ui.extension.view.ZYTitleBar
import com.torbedor.read.R
import com.torbedor.read.kt.model.CategoryItemBean
import com.torbedor.read.kt.view.NoDataView
import com.torbedor.read.kt.viewmodel.AllCategoryViewModel
import org.json.JSONObject

class AllCategoryFragment : BaseSingleFragment() {

    companion object{
        /**
         * JvmStatic lets Java callers use AllCategoryFragment.open directly.
         */
        @JvmStatic
        fun open(configId : String?){
            // The argument key must match the one read back in onViewCreated.
            FragmentStackManager.getInstance().startFragmentActivity(AllCategoryFragment::class.java, Bundle().apply {
                putString("KEY_ALL_CATEGORIES_CONFIG_ID",configId)
            })
        }
    }


    var noDataView : NoDataView? = null

    /**
     * The model is scoped to the activity, so it outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private  val viewModel : AllCategoryViewModel by viewModels({requireActivity()})

    private fun onCategoriesLoaded(data: List<CategoryItemBean>?) {
        // Only null counts as no data; an empty list hides the no-data view and binds an empty
        // grid.
        if(data == null){
            showNoData()
        }else{
            noDataView?.visibility = View.GONE
            // If the view is already gone, the safe call skips binding and reporting.
            view?.findViewById<RecyclerView>(R.id.rv_container)?.let {
               it.visibility = View.VISIBLE
               it.adapter = AllCategoryAdapter(it.context,data,viewModel.category)
               reportExpose(data)
            }
        }
    }

    private fun reportExpose(data: List<CategoryItemBean>) {
        val jsonArray = ArrayList<String>()
        data.forEach {
            // A missing name becomes an empty string, so the reported list has one entry per
            // category.
            jsonArray.add(it.name?: "")
        }
        val jsonObject = JSONObject()
        jsonObject.put("category_list",jsonArray)
        EventTracker.logEvent("category_list_expose",jsonObject)

    }

    private fun showNoData() {
        noDataView?.apply {
            visibility = View.VISIBLE
            // Retry runs loadData on the view model again.
            setOnRetryListener { viewModel.loadData() }
        }
        view?.findViewById<RecyclerView>(R.id.rv_container)?.visibility = View.GONE
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // noDataView is looked up here so it exists before the loaded data is observed in
        // onViewCreated.
        rootView = inflater.inflate(R.layout.fragment_all_category,container,false)
        noDataView = rootView.findViewById(R.id.no_data_view)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ZYTitleBar>(R.id.zy_title)?.apply {
            adjustForStatusBar()
            titleView.textSize = 17f
            titleView.setTextColor(APP.getColor(R.color.font_black))
            setTitle(R.string.all_genre)
            leftIconView.setImageResource(R.drawable.icon_back)
        }

        requireView().findViewById<RecyclerView>(R.id.rv_container)?.apply {
            layoutManager = GridLayoutManager(context,2)
            addItemDecoration(ItemSpaceDecor())
        }

        // The config id must be on the view model before results arrive, because the adapter takes
        // it from viewModel.category.
        viewModel.category = arguments?.getString("KEY_ALL_CATEGORIES_CONFIG_ID")
        // Observing with viewLifecycleOwner stops updates once this view is destroyed.
        viewModel.loadData().observe(viewLifecycleOwner){
            onCategoriesLoaded(it)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

     class AllCategoryAdapter(val context: Context, val datas : List<CategoryItemBean>?, val configId : String?) : RecyclerView.Adapter<BaseRVHolder>(){
        override fun getItemCount(): Int = datas?.size ?: 0

        override fun onBindViewHolder(holder: BaseRVHolder, i: Int) {
            // Guards against a null list and an index past its end.
            datas.takeIf { it!= null && it.size > i }?.let {
                val item = it.get(i)
                // The title text is set, but the view is then hidden, so a cell shows only its
                // image.
                holder.setText(R.id.tv_title,item?.name)
                (holder.getView(R.id.tv_title) as TextView).visibility = View.GONE
                ImageUtil.loadImage(holder.getView(R.id.iv_category) as ImageView,item.big_pic_url)


                holder.itemView.apply {
                    // The position tag is 1 for index 0 and 7 for index 1; after that, even
                    // indexes get 5 and odd ones get 6, so index 4 gets 5 and index 5 gets 6.
                    setTag(R.id.store_home_page_position,
                        if(i==0) 1 else if(i==1) 7 else if(i%2==0) 5 else 6
                    )
                   setOnClickListener {
                       // A non-null config id takes precedence over the item's own id when opening
                       // the category.
                       StoreItemRouter.openCategory(configId?:item.id.toString(),item.category_ids,item.name,null)
                       EventTracker.logEvent("category_list_click", arrayOf("category_name",item.name?:""))
                   }
                }

            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseRVHolder {
            var itemView = LayoutInflater.from(context).inflate(R.layout.item_all_category,parent,false)
            // Every cell gets the same type tag, 7, once at inflation.
            itemView.setTag(R.id.store_home_page_position_type,7)
              return BaseRVHolder.create(context,itemView)
        }

    }

}
