/*
 * Shows one canteen per page. On each bind, a CanteenItemViewModel is requested from Koin with the
 * item at that position in a bundle. The LunchMenuLayout callbacks are wired either to that view
 * model or to the outer action listener. The holder's views then observe three of the view model's
 * LiveData values. observerRemovals keeps one remover per holder, so a rebound holder is detached
 * from its previous view model before the new observers are added. Each bind also stores a
 * relayout callback for its position in the page-change map.
 */
package com.mitanix.feature_dashboard.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.mitanix.component_canteen.domain.entity.Canteen
import com.mitanix.component_canteen.domain.entity.LunchMenu
import com.mitanix.component_canteen.ui.view.LunchMenuLayout
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.ui.viewmodel.CanteenItemViewModel
import java.io.Serializable
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class CanteenWidgetPagerAdapter(
    private val outerRecycledViewPool: RecyclerView.RecycledViewPool,
    private val onActionClickListener: WidgetAdapter.OnWidgetActionClickListener
) : BaseWidgetPagerAdapter<Serializable, CanteenWidgetPagerAdapter.CanteenWidgetPagerViewHolder>() {

    class CanteenWidgetPagerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txtWidgetHeader: TextView = view.findViewById(R.id.txtWidgetHeader)
        val lunchMenuLayout: LunchMenuLayout = view.findViewById(R.id.lunchMenuLayout)
    }

    /*
     * CANTEEN
     * */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CanteenWidgetPagerViewHolder {
        return CanteenWidgetPagerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_canteen, parent, false)
        )
    }

    /**
     * Each entry is a closure that removes the three observers added at the holder's last bind.
     */
    private val observerRemovals = mutableMapOf<CanteenWidgetPagerViewHolder, () -> Unit>()

    override fun onBindViewHolder(holder: CanteenWidgetPagerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // inject returns a Lazy, so the view model is created on the first viewModel.value access,
        // no later than the with block below. getOrNull puts null in the bundle when the position
        // is outside data.
        val viewModel = inject<CanteenItemViewModel> {
            parametersOf(
                bundleOf(
                    "canteenItem" to data?.getOrNull(position)
                )
            )
        }

        // The callbacks, in order: select a menu, show the gallery for an image, take or pick a
        // photo and pass its uri string to the view model, and react to a header click.
        holder.lunchMenuLayout.init(
            { lunchMenu ->
                viewModel.value.updateSelectedLunchMenuItem(lunchMenu)
                // The list LiveData is not reassigned here, so the layout is refreshed directly
                // with the current list and the new selection.
                holder.lunchMenuLayout.updateData(
                    viewModel.value.lunchMenuList.value,
                    viewModel.value.selectedLunchMenuItem
                )
            },
            { lunchMenu, image -> onActionClickListener.onShowGallery(image, lunchMenu.images) },
            { lunchMenu ->
                onActionClickListener.onCanteenTakeOrPickPhoto { uri ->
                    viewModel.value.onPhotoAdded(lunchMenu, uri.toString())
                }
            }, {
                viewModel.value.onCanteenHeaderClicked()
            },
            5
        )

        // VM observers
        // The view model the holder was bound to before stops updating it.
        observerRemovals.remove(holder)?.invoke()
        with(viewModel.value) {
            val canteenObserver = Observer<Canteen> { canteen ->
                holder.txtWidgetHeader.also {
                    it.text = canteen?.name
                    // The header click listener is set again on every canteen emission.
                    it.setOnClickListener { viewModel.value.onCanteenHeaderClicked() }
                }
                holder.lunchMenuLayout.updateCanteenActionButtons(
                    canteen.linkOrders,
                    canteen.linkTableReservation,
                    canteen.phone
                )

            }
            val lunchMenuListObserver = Observer<List<LunchMenu>> {
                holder.lunchMenuLayout.updateData(it, viewModel.value.selectedLunchMenuItem)
            }
            val uploadingImagesObserver = Observer<Map<Long, List<String>>> { uploadingImages ->
                holder.lunchMenuLayout.uploadingImages = uploadingImages
            }
            // observeForever has no lifecycle owner. These observers stay active until the closure
            // stored in observerRemovals runs. A LiveData that already holds a value delivers it
            // immediately.
            canteenItem.observeForever(canteenObserver)
            lunchMenuList.observeForever(lunchMenuListObserver)
            uploadingImages.observeForever(uploadingImagesObserver)
            observerRemovals[holder] = {
                canteenItem.removeObserver(canteenObserver)
                lunchMenuList.removeObserver(lunchMenuListObserver)
                uploadingImages.removeObserver(uploadingImagesObserver)
            }
        }

        // re-layout the lunch menu on page change
        onPageChangeListenerMap[position] =
            { holder.lunchMenuLayout.requestLayout() }
    }

    /**
     * Zero pages while data is null.
     */
    override fun getItemCount() = data?.size ?: 0

}
