/*
 * Backs a media detail screen by turning each user action or data request into a repository call,
 * with results delivered through LiveData fields that the screen observes. Every public method
 * passes BaseViewModel's launch or launchWithTag three things: a lambda that calls
 * MediaDetailRepository, the LiveData that receives the result, and a LoadingConfig. Methods that
 * take a position use launchWithTag, so their results are typed TagResult<Int, Any> and carry that
 * position alongside the response. Several actions share one repository endpoint and differ only
 * in which LiveData receives the outcome, so each observer can tell the cases apart. Methods hold
 * no state between calls apart from the repository and the LiveData fields.
 */
package com.rentetec.xkapp.ui.media.viewmodel

import androidx.lifecycle.MutableLiveData
import com.rentetec.xkapp.model.LoadingConfig
import com.rentetec.xkapp.model.Media
import com.rentetec.xkapp.model.MediaDetail
import com.rentetec.xkapp.model.body.CommentBody
import com.rentetec.xkapp.model.body.CommentIDBody
import com.rentetec.xkapp.model.body.CreateCommentBody
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.LikeBody
import com.rentetec.xkapp.model.body.MIDBody
import com.rentetec.xkapp.model.body.RecommendBody
import com.rentetec.xkapp.model.body.ShareCountBody
import com.rentetec.xkapp.model.body.VoteJoinBody
import com.rentetec.xkapp.model.response.CommentResponse
import com.rentetec.xkapp.model.response.TagResult
import com.rentetec.xkapp.ui.base.BaseViewModel
import com.rentetec.xkapp.ui.media.repository.MediaDetailRepository

class MediaDetailViewModel : BaseViewModel() {
    /**
     * The repository is built on first use and then shared by every request method below.
     */
    private val repository by lazy { MediaDetailRepository() }

    //详情
    val detailData by lazy { MutableLiveData<MediaDetail>() }

    //评论列表
    val commentData by lazy { MutableLiveData<CommentResponse>() }

    //推荐列表
    val recommendData by lazy { MutableLiveData<ArrayList<Media>>() }

    //发送评论结果
    val createCommentData by lazy { MutableLiveData<Any>() }

    //点赞评论结果
    val likeCommentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //点赞内容结果
    val likeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //点赞发布者结果
    val likePublisherData by lazy { MutableLiveData<Any>() }

    //取消点赞评论结果
    val unlikeCommentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //取消点赞内容结果
    val unlikeContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //取消点赞发布者结果
    val unlikePublisherData by lazy { MutableLiveData<Any>() }

    //关注结果
    val followContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //取消关注结果
    val unfollowContentData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //关注发布者结果
    val followPublisherData by lazy { MutableLiveData<Any>() }

    //取消关注发布者结果
    val unfollowPublisherData by lazy { MutableLiveData<Any>() }

    //上报分享结果
    val shareCountData by lazy { MutableLiveData<Any>() }

    //收藏结果
    val addFavoriteData by lazy { MutableLiveData<Any>() }

    //取消收藏结果
    val cancelFavoriteData by lazy { MutableLiveData<Any>() }

    //删除作品结果
    val removeContentData by lazy { MutableLiveData<Any>() }

    //投票结果
    val voteData by lazy { MutableLiveData<TagResult<Int, Any>>() }

    //删除评论
    val removeComment by lazy { MutableLiveData<Any>() }
    /**
     * getDetail is the only method that passes two extra arguments (false and 1) to launch after
     * the LoadingConfig, and it is the only one whose LoadingConfig comes from the caller. Any
     * change to launch's parameter list must keep these values in the same order.
     */
    fun getDetail(body: IDBody, loadingConfig: LoadingConfig) {
        launch(
            { repository.getDetail(body) },
            detailData, loadingConfig, false, 1
        )
    }

    /**
     * Comments and recommendations both load with LoadingConfig(false, false), the same config as
     * most actions here.
     */
    fun getComment(body: CommentBody) {
        launch(
            { repository.getComment(body) },
            commentData, LoadingConfig(false, false)
        )
    }

    fun getRecommend(body: RecommendBody) {
        launch(
            { repository.getRecommend(body) }, recommendData,
            LoadingConfig(false, false)
        )
    }

    fun createComment(body: CreateCommentBody) {
        launch(
            { repository.createComment(body) }, createCommentData,
            LoadingConfig(false, false)
        )
    }

    /**
     * likeComment, likeContent and likePublisher all call repository.like with a LikeBody.
     * Observers can only tell which item was liked by the LiveData that receives the result and,
     * for the first two, by the position carried in the TagResult.
     */
    fun likeComment(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.like(body) }, likeCommentData, position,
            LoadingConfig(false, false)
        )
    }

    fun likeContent(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.like(body) }, likeContentData, position,
            LoadingConfig(false, false)
        )
    }

    fun likePublisher(body: LikeBody) {
        launch(
            { repository.like(body) }, likePublisherData,
            LoadingConfig(false, false)
        )
    }

    /**
     * unlikeComment, unlikeContent and unlikePublisher mirror the three like methods, but call
     * repository.unlike, so each like LiveData has a matching unlike LiveData.
     */
    fun unlikeComment(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.unlike(body) }, unlikeCommentData,
            position, LoadingConfig(false, false)
        )
    }

    fun unlikeContent(body: LikeBody, position: Int) {
        launchWithTag(
            { repository.unlike(body) }, unlikeContentData,
            position, LoadingConfig(false, false)
        )
    }

    fun unlikePublisher(body: LikeBody) {
        launch(
            { repository.unlike(body) }, unlikePublisherData,
            LoadingConfig(false, false)
        )
    }

    /**
     * followMedia and followPublisher both call repository.follow with a FollowBody. Only the
     * media variant tags its result with a position.
     */
    fun followMedia(body: FollowBody, position: Int) {
        launchWithTag(
            { repository.follow(body) }, followContentData, position,
            LoadingConfig(false, false)
        )
    }

    fun unfollowMedia(body: FollowBody, position: Int) {
        launchWithTag(
            { repository.unfollow(body) }, unfollowContentData,
            position, LoadingConfig(false, false)
        )
    }

    fun followPublisher(body: FollowBody) {
        launch(
            { repository.follow(body) }, followPublisherData,
            LoadingConfig(false, false)
        )
    }

    fun unfollowPublisher(body: FollowBody) {
        launch(
            { repository.unfollow(body) }, unfollowPublisherData,
            LoadingConfig(false, false)
        )
    }

    /**
     * Unlike the other methods, this one builds its ShareCountBody from the two raw ids, for
     * example mediaId 42 and channel 3 become ShareCountBody(42, 3).
     */
    fun sendShareCount(mediaId: Int, channel: Int) {
        launch(
            { repository.sendShareCount(ShareCountBody(mediaId, channel)) },
            shareCountData, LoadingConfig(false, false)
        )
    }

    fun addFavorite(body: MIDBody) {
        launch(
            { repository.addFavorite(body) }, addFavoriteData,
            LoadingConfig(false, false)
        )
    }

    fun cancelFavorite(body: MIDBody) {
        launch(
            { repository.cancelFavorite(body) }, cancelFavoriteData,
            LoadingConfig(false, false)
        )
    }

    /**
     * The result is tagged with the voted item's position so the list can update that row. This
     * call and removeMyComment are the only ones that pass LoadingConfig(true) instead of
     * LoadingConfig(false, false).
     */
    fun startVote(body: VoteJoinBody, position: Int) {
        launchWithTag(
            { repository.startVote(body) }, voteData,
            position, LoadingConfig(true)
        )
    }

    /**
     * Results are posted to removeComment, which, unlike the other fields, has no Data suffix.
     */
    fun removeMyComment(body: CommentIDBody) {
        launch(
            { repository.removeMyComment(body) }, removeComment,
            LoadingConfig(true)
        )
    }

    /**
     * Deleting a work uses the same IDBody type as getDetail, but calls repository.remove.
     */
    fun removeContent(body: IDBody) {
        launch(
            { repository.remove(body) }, removeContentData,
            LoadingConfig(false, false)
        )
    }
}
