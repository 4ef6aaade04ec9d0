/*
 * Renders one vote as a title, a status line and a list of options, each with a progress bar
 * scaled to the vote's member count. setupVote must run after the layout has been inflated: it
 * stores the vote, fills the texts, sets the bar maximum and the count-display mode on the
 * adapter, then loads the options. Tapping an option reaches ActionListener.onStartVote only while
 * neither the vote as a whole nor that option is marked as joined.
 */
package com.rentetec.xkapp.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.rentetec.xkapp.R
import com.rentetec.xkapp.databinding.ItemVoteOptionBinding
import com.rentetec.xkapp.ext.setEmptyToZero
import com.rentetec.xkapp.model.Vote
import com.rentetec.xkapp.model.VoteOption
import com.rentetec.xkapp.ui.base.BaseAdapter
import com.rentetec.xkapp.widget.divider.LinearItemDecorationVertical

class VoteView : LinearLayout {

    private var tvVoteLabel: TextView? = null
    private var recyclerView: RecyclerView? = null
    private var tvVoteStatus: TextView? = null

    private var listener: ActionListener? = null

    /**
     * Stays null until setupVote runs, so taps on options are ignored before then.
     */
    private var currentVote: Vote? = null

    val list by lazy { ArrayList<VoteOption>() }
    /**
     * Built lazily on first access, which is when initData attaches it to the RecyclerView, so it
     * shares the list instance kept in list.
     */
    val adapter by lazy {
        VoteOptionAdapter(context, list).apply {
            itemClick {

                if(currentVote != null){
                    //已经参与会员投票
                    if(currentVote!!.ifJoin != 0)return@itemClick

                    // Options with a missing ifJoin count as not joined, so a tap on them starts a
                    // vote for that option and its position.
                    if(list[it].ifJoin.setEmptyToZero() == 0){
                        listener?.onStartVote(list[it], it)
                    }
                }


            }
        }
    }

    interface ActionListener{
        fun onStartVote(option: VoteOption, position: Int)
    }

    class VoteOptionAdapter(context: Context, dataList: ArrayList<VoteOption>) : BaseAdapter<ItemVoteOptionBinding, VoteOption>(context, dataList) {

        /**
         * Shared upper bound for every row's progress bar, taken from the vote's member count in
         * setupVote.
         */
        private var max = 0
        /**
         * When true, every row shows its count; otherwise only rows the user has joined show one.
         */
        private var showAll = false

        fun setShowAll(show: Boolean){
            this.showAll = show
        }

        fun setMax(max: Int){
            this.max = max
        }

        override fun convert(vb: ItemVoteOptionBinding, t: VoteOption, position: Int) {

            vb.progressBar.max = max
            // With max 50 and an option count of 10, the bar fills a fifth of its width; a missing
            // count shows an empty bar.
            vb.progressBar.progress = t.num.setEmptyToZero()

            vb.tvCheck.isSelected = t.ifJoin.setEmptyToZero() != 0

            vb.tvContent.setTextColor(mContext.getColor(if(vb.tvCheck.isSelected) R.color.colorActiveBlue else R.color.colorDark))

            vb.tvContent.text = t.title

            // An option with count 7 reads "7人" when shown, and the text is left blank otherwise.
            vb.tvNumber.text = if(showAll) "${t.num.setEmptyToZero()}人"
            else if(t.ifJoin.setEmptyToZero() != 0) "${t.num.setEmptyToZero()}人" else ""

        }

    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * initView must come first, since initData needs the RecyclerView that inflation and lookup
     * provide.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        initView()
        initData()
        initListener()
    }

    private fun initView(){
        LayoutInflater.from(context).inflate(R.layout.widget_vote_view, this)
        tvVoteLabel = findViewById(R.id.tv_vote_label)
        recyclerView = findViewById(R.id.recycler_view_vote)
        tvVoteStatus = findViewById(R.id.tv_vote_status)
    }

    private fun initData(){
        // Adds 10 dp of spacing between option rows, converted to pixels for the current screen
        // density.
        recyclerView?.addItemDecoration(LinearItemDecorationVertical(ConvertUtils.dp2px(10f), true, true))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
    }

    private fun initListener(){

    }

    fun setupVote(vote: Vote){
        currentVote = vote

        tvVoteLabel?.text = vote.title

        // The status text combines the member count and the end-day value, each taken as 0 when
        // missing.
        tvVoteStatus?.text = String.format(context.getString(R.string.format_vote_status),
            vote.member.setEmptyToZero(),
            vote.endDay.setEmptyToZero()
        )

        adapter.setMax(vote.member)

        // If any option has an ifJoin other than 0, the vote counts as joined and counts are shown
        // on every row.
        if(!vote.voteOptionList.isNullOrEmpty()){
            var allNotJoined = true
            for (option in vote.voteOptionList){
                if(option.ifJoin != 0){
                    allNotJoined = false
                    break
                }
            }
            if(allNotJoined == false){
                adapter.setShowAll(true)
            }
        }

        // Hands the options to the adapter, which redraws the rows using the max and showAll
        // values set just above.
        adapter.refreshData(vote.voteOptionList)


    }

    fun setActionListener(listener: ActionListener){
        this.listener = listener
    }

}
