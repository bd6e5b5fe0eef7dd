/*
 * Compound view that shows and edits a start/end date-time interval held in a shared
 * MutableLiveData of a Joda MutableInterval. A caller binds the LiveData through setDataSource.
 * The view observes it while attached to a window and redraws its text labels and clock-hand
 * arrows on each change. Taps on dates, day arrows and times either open a date or time dialog or
 * shift the date by one day. Every edit goes through setSelectedTimeFrom, setSelectedTimeTo,
 * setStartDate or setEndDate, which change the interval in place, keep the end from falling before
 * the start, and post the same object again so observers redraw. Date edits are ignored while the
 * optional fetching LiveData is not false.
 */
package com.mitanix.baseapp.ui.view.view

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.TimePicker
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mitanix.base.data.extension.safeLet
import com.mitanix.base.device.extension.getFormattedDate
import com.mitanix.base.device.extension.getFormattedTime
import com.mitanix.base.device.extension.isAtTheSameDay
import com.mitanix.base.device.extension.isToday
import com.mitanix.base.device.extension.isTomorrow
import com.mitanix.base.device.extension.roundToNear15Minutes
import com.mitanix.base.ui.extension.setVisibleOrGone
import com.mitanix.baseapp.R
import com.mitanix.baseapp.ui.view.view.materialdialog.DialogInterface
import org.joda.time.DateTime
import org.joda.time.MutableInterval

@SuppressLint("SetTextI18n")
class DateTimePicker
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    // Interval shared with the owner, who may also read and change it. It is null until
    // setDataSource is called, and each setter does nothing while it or its value is null.
    private var selectedDateSource: MutableLiveData<MutableInterval>? = null
    // When this is set, date taps and date arrows act only while its value is false. A source that
    // has no value yet blocks them as well.
    private var fetchingDataSource: MutableLiveData<Boolean>? = null
    // This only controls whether the end-date controls are shown. Date changes still put both
    // bounds on the same day unless that would put the end before the start.
    private var multiDayAllowed = false
    // Number of days after today that the date dialog allows. Null leaves the latest date open.
    internal var daysAheadLimit: Int? = null
    private var dateClickable = true
    // A single observer instance, so the same one can be added and removed across setDataSource,
    // attach and detach.
    private val intervalObserver = Observer<MutableInterval> { showInterval(this@DateTimePicker, it) }

    // These lookups are lazy and cached. They are first used in init, after the layout has been
    // inflated into this view.
    private val layoutTimeFrom: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layoutTimeFrom) }
    private val layoutTimeTo: ConstraintLayout by lazy { findViewById<ConstraintLayout>(R.id.layoutTimeTo) }
    private val txtSelectedDateFrom: TextView by lazy { findViewById<TextView>(R.id.txtSelectedDateFrom) }
    private val txtSelectedDateTo: TextView by lazy { findViewById<TextView>(R.id.txtSelectedDateTo) }
    private val imgDateFromLeftArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgDateFromLeftArrow) }
    private val imgDateFromRightArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgDateFromRightArrow) }
    private val imgDateToLeftArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgDateToLeftArrow) }
    private val imgDateToRightArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgDateToRightArrow) }
    private val imgTimeStartIcon: FrameLayout by lazy { findViewById<FrameLayout>(R.id.imgTimeStartIcon) }
    private val imgTimeToIcon: FrameLayout by lazy { findViewById<FrameLayout>(R.id.imgTimeToIcon) }
    private val txtSelectedTimeFrom: TextView by lazy { findViewById<TextView>(R.id.txtSelectedTimeFrom) }
    private val txtSelectedTimeTo: TextView by lazy { findViewById<TextView>(R.id.txtSelectedTimeTo) }
    private val imgTimeStartHourArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgTimeStartHourArrow) }
    private val imgTimeStartMinuteArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgTimeStartMinuteArrow) }
    private val imgTimeToHourArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgTimeToHourArrow) }
    private val imgTimeToMinuteArrow: ImageView by lazy { findViewById<ImageView>(R.id.imgTimeToMinuteArrow) }

    private val txtWarningLabel: TextView by lazy { findViewById<TextView>(R.id.txtWarningLabel) }

    // Listeners are set after inflation because each view property finds its child by id on first
    // use.
    init {
        val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.DateTimePicker,
                defStyle,
                R.style.Theme_Swp
        )

        array.getBoolean(R.styleable.DateTimePicker_is_vertical, true)

        array.recycle()

        (this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.layout_datetime_picker, this, true)

        txtSelectedDateFrom.setOnClickListener { onDateFromClicked(it) }
        txtSelectedDateTo.setOnClickListener { onDateToClicked(it) }
        imgDateFromLeftArrow.setOnClickListener { onDateFromLeftArrowClicked(it) }
        imgDateFromRightArrow.setOnClickListener { onDateFromRightArrowClicked(it) }
        imgDateToLeftArrow.setOnClickListener { onDateToLeftArrowClicked(it) }
        imgDateToRightArrow.setOnClickListener { onDateToRightArrowClicked(it) }

        // The time row and its text both open the same dialog, so a tap on either one works.
        listOf(layoutTimeFrom, txtSelectedTimeFrom)
                .forEach { it.setOnClickListener { onTimeFromClicked(it) } }
        listOf(layoutTimeTo, txtSelectedTimeTo)
                .forEach { it.setOnClickListener { onTimeToClicked(it) }}
    }

    // Each date label is an optional localized today or tomorrow string plus a space, followed by
    // the formatted date. Any other day shows the formatted date alone.
    private fun showInterval(dateTimePickerView: DateTimePicker, selectedInterval: MutableInterval) {
        with(selectedInterval) {
            val startDayString = when {
                start.isToday() -> dateTimePickerView.context.getString(R.string.reservation_label_today)
                start.isTomorrow() -> dateTimePickerView.context.getString(R.string.reservation_label_tomorrow)
                else -> null
            }
            dateTimePickerView.txtSelectedDateFrom.text = "${startDayString?.let { "$it " } ?: ""}${start.getFormattedDate()}"
            dateTimePickerView.txtSelectedTimeFrom.text = start.toLocalTime().getFormattedTime()

            val endDayString = when {
                end.isToday() -> dateTimePickerView.context.getString(R.string.reservation_label_today)
                end.isTomorrow() -> dateTimePickerView.context.getString(R.string.reservation_label_tomorrow)
                else -> null
            }
            dateTimePickerView.txtSelectedDateTo.text = "${endDayString?.let { "$it " } ?: ""}${end.getFormattedDate()}"
            dateTimePickerView.txtSelectedTimeTo.text = end.toLocalTime().getFormattedTime()

            // The hour hand goes round once every 12 hours
            dateTimePickerView.imgTimeStartHourArrow.rotation = 360f * ((start.minuteOfDay % (60f * 24f)) / (60f*12f))
            // Worked example for a start of 14:30: the hour arrow gets 360 × 870 / 720 = 435
            // degrees, which draws the same as 75, and the minute arrow gets 360 × 30 / 60 = 180.
            dateTimePickerView.imgTimeStartMinuteArrow.rotation = (360f * (start.minuteOfHour / 60f))

            dateTimePickerView.imgTimeToHourArrow.rotation = 360f * ((end.minuteOfDay % (60f * 24f)) / (60f*12f))
            dateTimePickerView.imgTimeToMinuteArrow.rotation = (360f * (end.minuteOfHour / 60f))
        }
    }

    // Applies a picked start time. If it reaches or passes the end, the end moves to one hour
    // after it, or to 23:45 of the same day when one hour would cross midnight. For example, a
    // start of 23:30 gives an end of 23:45, not 00:30. The end is moved before the start because
    // Joda's MutableInterval rejects a start later than its end.
    internal fun setSelectedTimeFrom(safeTimeFrom: DateTime) {
        selectedDateSource?.let {
            it.value?.apply {
                if (safeTimeFrom.isAfter(end) or safeTimeFrom.isEqual(end)) {
                    setEnd(if (safeTimeFrom.plusHours(1).isAtTheSameDay(safeTimeFrom)) {
                        safeTimeFrom.plusHours(1)
                    } else {
                        safeTimeFrom
                                .withHourOfDay(23)
                                .withMinuteOfHour(45)
                    })
                }
                setStart(safeTimeFrom)
            }
            // The interval was changed in place, so the same object is posted again to notify
            // observers. postValue delivers it later on the main thread.
            it.postValue(it.value)
        }

    }

    // Works like setSelectedTimeFrom in the other direction. An end at or before the start pulls
    // the start to one hour earlier, or to 00:00 of that day when one hour back would cross into
    // the previous day. For example, an end of 00:30 gives a start of 00:00. The start is moved
    // first for the same reason.
    internal fun setSelectedTimeTo(safeTimeTo: DateTime) {
        selectedDateSource?.let {
            it.value?.apply {
                if (start.isAfter(safeTimeTo) or start.isEqual(safeTimeTo)) {
                    setStart(if (safeTimeTo.minusHours(1).isAtTheSameDay(safeTimeTo)) {
                        safeTimeTo.minusHours(1)
                    } else {
                        safeTimeTo
                                .withHourOfDay(0)
                                .withMinuteOfHour(0)
                    })
                }
                setEnd(safeTimeTo)
            }
            it.postValue(it.value)
        }
    }

    internal fun setStartDate(year: Int, month: Int, dayOfMonth: Int) {

        selectedDateSource?.let {
            it.value?.apply {
                // Keeps the start's time of day and replaces only the year, month and day.
                val newStartTime = start?.withYear(year)
                        ?.withMonthOfYear(month)
                        ?.withDayOfMonth(dayOfMonth)

                // An end at midnight is moved to the start of the following day
                if (newStartTime?.isAfter(end) == true) {
                    // Example: the interval runs from day 10 22:00 to day 11 00:00, and day 12 is
                    // picked. The new start, day 12 22:00, passes the end, so the end becomes day
                    // 12 00:00 plus one day, which is day 13 00:00.
                    setEnd(end?.withYear(year)
                            ?.withMonthOfYear(month)
                            ?.withDayOfMonth(dayOfMonth)
                            ?.plusDays(
                                    if (end.hourOfDay == 0) {
                                        1
                                    } else {
                                        0
                                    }
                            ))
                    // The start is set only after the end, so the interval never has its start
                    // past its end.
                    setStart(newStartTime)
                } else {
                    // When the new start is not after the current end, start can be set first; end
                    // then follows onto the same picked day unless that would put it before the start.
                    setStart(newStartTime)
                    // Example of the end staying put: the interval runs from day 10 09:00 to day
                    // 12 08:00, and day 11 is picked. The start becomes day 11 09:00. Moving the
                    // end to day 11 08:00 would fall before that, so the end stays at day 12
                    // 08:00.
                    end?.withYear(year)
                            ?.withMonthOfYear(month)
                            ?.withDayOfMonth(dayOfMonth)
                            ?.plusDays(
                                    if (end.hourOfDay == 0) {
                                        1
                                    } else {
                                        0
                                    }
                            )
                            ?.takeIf { !it.isBefore(newStartTime) }
                            ?.let { setEnd(it) }
                }
            }
            it.postValue(it.value)
        }
    }

    internal fun setEndDate(year: Int, month: Int, dayOfMonth: Int) {
        selectedDateSource?.let {
            it.value?.apply {
                // An end at midnight is moved to the start of the following day
                val newEndTime = end?.withYear(year)
                        ?.withMonthOfYear(month)
                        ?.withDayOfMonth(dayOfMonth)
                        ?.plusDays(
                                if (end.hourOfDay == 0) {
                                    1
                                } else {
                                    0
                                }
                        )

                // The order follows the same rule as setStartDate. Whichever bound would otherwise
                // cross the other is moved first. Start is also moved onto the picked day unless
                // that would put it after the end.
                if (start.isAfter(newEndTime)) {
                    // Example: the interval runs from day 10 09:00 to day 10 17:00, and day 8 is
                    // picked. The new end, day 8 17:00, comes before the start, so the start moves
                    // to day 8 09:00 first.
                    setStart(start?.withYear(year)
                            ?.withMonthOfYear(month)
                            ?.withDayOfMonth(dayOfMonth))
                    setEnd(newEndTime)
                } else {
                    setEnd(newEndTime)
                    // Example of the start staying put: the interval runs from day 10 09:00 to day
                    // 12 08:00, and day 11 is picked. The end becomes day 11 08:00. Moving the
                    // start to day 11 09:00 would pass the end, so the start stays at day 10
                    // 09:00.
                    start?.withYear(year)
                            ?.withMonthOfYear(month)
                            ?.withDayOfMonth(dayOfMonth)
                            ?.takeIf { !it.isAfter(newEndTime) }
                            ?.let { setStart(it) }
                }
            }
            it.postValue(it.value)
        }
    }

    // Opens a dialog built around a TimePicker, seeded from the given time. OK reads the picker's
    // hour and minute, applies them to the given DateTime so its date is kept, passes the result
    // to the callback, and then closes the dialog. Cancel only closes it. Each button is a Triple
    // of label, icon and click handler, passed to createDialog.
    private fun showTimePickerDialog(selectedTimeLiveData: DateTime, onTimeSetCallback: (DateTime) -> Unit) {

        Triple(context.getString(R.string.global_action_ok), R.drawable.ic_done) { dialog: DialogInterface? ->
            dialog?.getContentView()
                    ?.let { it.findViewById<View>(R.id.time_picker) }
                    ?.let { it as? TimePicker }
                    .let {
                        // The hour and minute come from the picker found by id in the dialog's
                        // content view, so they depend on the id given when the picker is built
                        // below.
                        safeLet(it?.currentHour, it?.currentMinute) { hours, minutes ->
                            selectedTimeLiveData.withHourOfDay(hours)
                                    ?.withMinuteOfHour(minutes)
                                    ?.let(onTimeSetCallback)
                                    ?.run { dialog?.dismiss() }
                        }
                    }
        }.let { okTriple ->

            Triple(context.getString(R.string.global_action_cancel), R.drawable.ic_close) {
                dialog: DialogInterface? ->
                dialog?.dismiss()
            }.let { cancelTriple ->

                context?.let {
                    TimePicker(context).apply {
                        id = R.id.time_picker
                        currentHour = selectedTimeLiveData.hourOfDay
                        currentMinute = selectedTimeLiveData.minuteOfHour
                        setIs24HourView(DateFormat.is24HourFormat(context))
                        // Each change is snapped so the chosen minute lands on 0, 15, 30 or 45.
                        setOnTimeChangedListener { timePicker, hourOfDay, minute ->
                            snapMinuteToQuarterHour(timePicker, hourOfDay, minute)
                        }
                    }
                }.let {
                    context.createDialog(
                            context.getString(R.string.invitations_label_timeInterval),
                            null,
                            true,
                            contentView = it,
                            positiveButton = okTriple,
                            negativeButton = cancelTriple
                    )
                }.show()

            }
        }
    }

    // Only minutes off a quarter hour are rewritten. Setting currentMinute reports a new change,
    // and that rounded minute then passes the check unchanged, so the rewrite does not repeat.
    private fun snapMinuteToQuarterHour(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        @Suppress("ReplaceSingleLineLet")
        listOf(
                0, 15, 30, 45
        ).let {
            if (!it.contains(minute)) {
                timePicker.currentMinute = roundToNear15Minutes(minute)
            }
        }
    }

    // Binds the view to an interval source and its options, and may be called again with a new
    // source. Clickability and the visibility of the end-date controls are applied here, so they
    // follow the most recent call.
    fun setDataSource(
            selectedDateDataSource: MutableLiveData<MutableInterval>,
            fetchingDataSource: MutableLiveData<Boolean>?,
            isMultiDayAllowed: Boolean,
            isTimeClickable: Boolean = true,
            isDateClickable: Boolean = true,
            daysAheadAmountLimitation: Int? = null
    ) {
        // The previous source is detached first so it no longer updates this view.
        selectedDateSource?.removeObserver(intervalObserver)
        this@DateTimePicker.selectedDateSource = selectedDateDataSource
        this.fetchingDataSource = fetchingDataSource
        this@DateTimePicker.multiDayAllowed = isMultiDayAllowed
        this@DateTimePicker.dateClickable = isDateClickable
        this@DateTimePicker.daysAheadLimit = daysAheadAmountLimitation

        txtSelectedDateFrom.isClickable = dateClickable

        with(txtSelectedDateTo) {
            setVisibleOrGone(multiDayAllowed)
            isClickable = dateClickable
        }

        // The end-date text and both of its arrows are shown only when multi-day intervals are
        // allowed.
        with(listOf(txtSelectedDateTo, imgDateToLeftArrow, imgDateToRightArrow)) {
            forEach {
                it.setVisibleOrGone(this@DateTimePicker.multiDayAllowed)
            }
        }

        // When isTimeClickable is false, the time rows stay visible but ignore taps.
        listOf(
                layoutTimeFrom,
                layoutTimeTo,
                txtSelectedTimeFrom,
                txtSelectedTimeTo
        ).forEach { it.isClickable = isTimeClickable }

        // LiveData hands over its current value as soon as the observer is added, so the view
        // shows the interval immediately. This observer is removed when the view leaves the window
        // and added again when it returns.
        selectedDateSource?.observeForever(intervalObserver)
    }

    // Adds the observer again when the view returns to a window, which also redraws it from the
    // current value.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        selectedDateSource?.observeForever(intervalObserver)
    }

    // The observer is removed before the superclass call, so a detached view stops getting updates
    // from a LiveData it observes forever.
    override fun onDetachedFromWindow() {
        selectedDateSource?.removeObserver(intervalObserver)
        super.onDetachedFromWindow()
    }

    // A non-null warning replaces the time rows and the end-date text with the warning label. Null
    // hides the label and brings them back, restoring the end date only when multi-day intervals
    // are allowed. The end-date arrows are not changed here.
    fun setWarning(warningText: String?) {

        with(txtWarningLabel) {
            text = warningText
            setVisibleOrGone(warningText != null)
        }

        with(listOf(layoutTimeFrom, layoutTimeTo)) {
            forEach {
                it.setVisibleOrGone(warningText == null)
            }
        }

        with(listOf(txtSelectedDateTo)) {
            forEach {
                it.setVisibleOrGone(multiDayAllowed and (warningText == null))
            }
        }
    }

    private fun onDateFromClicked(view: View) {
        // A date edit is allowed when no fetching source was given or when its value is false.
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            showDatePickerDialog(true)
        }
    }

    private fun onDateToClicked(view: View) {
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            showDatePickerDialog(false)
        }
    }

    private fun onDateFromLeftArrowClicked(view: View) {
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            // Moves the start back one day through setStartDate, so the end follows the same rules
            // as a pick from the dialog. Joda handles the rollover, so the 1st becomes the last
            // day of the previous month.
            selectedDateSource?.value?.start?.minusDays(1)?.run {
                setStartDate(
                        year,
                        monthOfYear,
                        dayOfMonth
                )
            }
        }
    }

    private fun onDateFromRightArrowClicked(view: View) {
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            selectedDateSource?.value?.start?.plusDays(1)?.let {
                setStartDate(
                        it.year,
                        it.monthOfYear,
                        it.dayOfMonth
                )
            }
        }
    }

    private fun onDateToLeftArrowClicked(view: View) {
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            // Moves the end back one day through setEndDate, so the start follows the same
            // crossing rules.
            selectedDateSource?.value?.end?.minusDays(1)?.run {
                setEndDate(
                        year,
                        monthOfYear,
                        dayOfMonth
                )
            }
        }
    }

    private fun onDateToRightArrowClicked(view: View) {
        if (this.fetchingDataSource == null || this.fetchingDataSource?.value == false) {
            selectedDateSource?.value?.end?.plusDays(1)?.run {
                setEndDate(
                        year,
                        monthOfYear,
                        dayOfMonth
                )
            }
        }
    }

    // Needs a bound source that has a value, otherwise the !! throws a NullPointerException. The
    // picked time keeps the current start date.
    private fun onTimeFromClicked(view: View) {
        showTimePickerDialog(selectedDateSource?.value?.start!!) { dateTime: DateTime ->
            setSelectedTimeFrom(dateTime)
        }
    }

    private fun onTimeToClicked(view: View) {
        showTimePickerDialog(selectedDateSource?.value?.end!!) { dateTime: DateTime ->
            setSelectedTimeTo(dateTime)
        }
    }

    // Opens the platform date dialog on the current start or end date, and opens nothing when that
    // value is missing. The dialog counts months from 0 while Joda counts from 1, so one is
    // subtracted here and onDatePicked adds it back.
    private fun showDatePickerDialog(isStartDate: Boolean) {
        safeLet(
                context,
                if (isStartDate) {
                    selectedDateSource?.value?.start
                } else {
                    selectedDateSource?.value?.end
                }
        ) { safeContext, safeSelectedDate ->
            DatePickerDialog(
                    safeContext,
                    DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                        onDatePicked(isStartDate, year, monthOfYear, dayOfMonth)
                    },
                    safeSelectedDate.year,
                    safeSelectedDate.monthOfYear - 1,
                    safeSelectedDate.dayOfMonth
            ).apply {

                // Days before today cannot be picked.
                datePicker
                        .setMinDate(DateTime.now().withTimeAtStartOfDay().millis)

                // With a limit of 7, the last day that can be picked is seven days after today.
                daysAheadLimit?.let {
                    datePicker
                            .setMaxDate(
                                    DateTime.now()
                                            .plusDays(it)
                                            .withTimeAtStartOfDay().millis
                            )
                }
            }.show()
        }
    }


    // Sends a picked date to the start or end setter, so the same crossing and midnight rules
    // apply as for the day arrows.
    private fun onDatePicked(
            isStartDate: Boolean,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int
    ) {
        // The date picker counts months from 0
        (monthOfYear + 1).run {
            if (isStartDate) {
                setStartDate(year, this, dayOfMonth)
            } else {
                setEndDate(year, this, dayOfMonth)
            }
        }
    }
}
