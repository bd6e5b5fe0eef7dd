// Stand-in for SegmentedProgressBar's listener (pt.tornelas.segmentedprogressbar).
package pt.tornelas.segmentedprogressbar

interface SegmentedProgressBarListener {
    fun onPage(oldPageIndex: Int, newPageIndex: Int)
    fun onFinished()
}
