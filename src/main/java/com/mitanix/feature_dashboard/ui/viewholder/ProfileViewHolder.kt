/*
 * Renders a profile card and sends taps on it to the widget action listener. bind reads an
 * optional ProfileItem and fills in the title, the company name and the photo. It then installs a
 * click listener that builds navigation extras naming the photo as a shared element and passes
 * them to onMyProfileClicked.
 */
package com.mitanix.feature_dashboard.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.navigation.fragment.FragmentNavigator
import com.mitanix.baseapp.domain.utils.ImageCropModes
import com.mitanix.baseapp.domain.utils.ImagePlaceholderType
import com.mitanix.baseapp.domain.utils.loadImage
import com.mitanix.feature_dashboard.R
import com.mitanix.feature_dashboard.data.json.entity.WidgetTypeJson
import com.mitanix.feature_dashboard.domain.entity.Widget
import com.mitanix.feature_dashboard.domain.entity.WidgetContent
import com.mitanix.feature_dashboard.ui.adapter.WidgetAdapter

class ProfileViewHolder(
    item: View,
    private val actionClickListener: WidgetAdapter.OnWidgetActionClickListener,
    ) : BaseWidgetViewHolder<WidgetContent>(item) {

    private val myProfileLayout: LinearLayout = item.findViewById(R.id.layoutMyProfile)
    private val userPhoto: ImageView = item.findViewById(R.id.imgUserPhoto)
    private val photoPlaceholder: ImageView = item.findViewById(R.id.imgPhotoPlaceholder)
    private val uploadProgressBar: ProgressBar = item.findViewById(R.id.progressBarUploading)
    private val userTitleText: TextView = item.findViewById(R.id.txtUserTitle)
    private val userSubtitleText: TextView = item.findViewById(R.id.txtUserSubtitle)

    override fun bind(
        widget: Widget,
        data: List<WidgetContent>,
        onHeaderClickListener: (WidgetTypeJson, Long?) -> Unit,
    ) {
        // An empty list gives null, so every field below is cleared instead of keeping an earlier
        // bind's values. A first item of another type still throws ClassCastException, because
        // this is a cast to a nullable type, not a safe cast.
        val profileData = (data.firstOrNull() as WidgetContent.ProfileItem?)?.value

        userTitleText.text = profileData?.formattedUserTitle
        userSubtitleText.text = profileData?.company?.name

        // Uses crop mode RESIZE with both divisors at 4F. A null pattern is passed through to
        // loadImage along with the PHOTO placeholder pair.
        userPhoto.loadImage(
            thumbnailPattern = profileData?.image?.thumbnailPattern,
            mode = ImageCropModes.RESIZE,
            heightDiv = 4F,
            widthDiv = 4F,
            placeholderIcon = ImagePlaceholderType.PHOTO to photoPlaceholder
        )

        // Each bind replaces the previous listener, so a holder has only one.
        myProfileLayout.setOnClickListener {
            val extras = FragmentNavigator.Extras.Builder().apply {
                // The photo is registered under its transition name, or under an empty name if the
                // view has none.
                addSharedElement(userPhoto, ViewCompat.getTransitionName(userPhoto) ?: "")
            }.build()
            actionClickListener.onMyProfileClicked(extras)
        }
    }
}
