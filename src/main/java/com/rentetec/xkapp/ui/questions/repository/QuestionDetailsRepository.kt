/*
 * Wraps the question-details calls of apiService in suspend functions, each routed through its own
 * ControlledRunner. Each runner field is created lazily on first use and is typed to the
 * BaseResult that its call returns. No runner is shared, so repeated calls of one kind pass
 * through one runner, while calls of different kinds, such as follow and unfollow, never go
 * through the same one. getQaAcceptIngo, getProfile and getQaLike use joinPreviousOrRun; every
 * other call uses cancelPreviousThenRun.
 */
package com.rentetec.xkapp.ui.questions.repository

import com.rentetec.xkapp.api.ControlledRunner
import com.rentetec.xkapp.api.retrofit.apiService
import com.rentetec.xkapp.model.QABean
import com.rentetec.xkapp.model.UserProfile
import com.rentetec.xkapp.model.body.FollowBody
import com.rentetec.xkapp.model.body.IDBody
import com.rentetec.xkapp.model.body.QaAcceptBody
import com.rentetec.xkapp.model.body.QaDetailsBody
import com.rentetec.xkapp.model.body.QaLikesBody
import com.rentetec.xkapp.model.body.QaReplyMessage
import com.rentetec.xkapp.model.body.QaSaveAnswerBody
import com.rentetec.xkapp.model.body.QaViewCountBody
import com.rentetec.xkapp.model.body.QuestionShareBody
import com.rentetec.xkapp.model.response.BaseResult
import com.rentetec.xkapp.model.response.QAResponse

class QuestionDetailsRepository {
    /**
     * Only getQaReplyMessage uses this runner. The by lazy delegate builds it on first access, so
     * a call that is never made never creates its runner.
     */
    private val controlledRunner: ControlledRunner<BaseResult<QAResponse>> by lazy {
        ControlledRunner()
    }

    /**
     * Runners typed BaseResult<Any> serve calls whose payload this repository does not read as a
     * specific type.
     */
    private val controlledRunner2: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner3: ControlledRunner<BaseResult<UserProfile>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner4: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner5: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner6: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner7: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    /**
     * Only getQaDetails uses this runner, so its type parameter sets that method's result type.
     */
    private val controlledRunner8: ControlledRunner<BaseResult<QABean>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner9: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner10: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner11: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    private val controlledRunner12: ControlledRunner<BaseResult<Any>> by lazy {
        ControlledRunner()
    }

    /**
     * No return type is written, so it is inferred from the runner's type parameter; changing that
     * parameter changes what callers receive.
     */
    suspend fun getQaReplyMessage(body: QaReplyMessage) =
        controlledRunner.cancelPreviousThenRun {
            apiService.getQaReplyMessage(body)
        }
    suspend fun getQaAcceptIngo(body: QaAcceptBody) =
        controlledRunner2.joinPreviousOrRun {
            apiService.getQaAcceptIngo(body)
        }
    suspend fun getProfile() =
        controlledRunner3.joinPreviousOrRun {
            apiService.getUserProfile()
        }
    suspend fun getQaLike(body: QaLikesBody) =
        controlledRunner4.joinPreviousOrRun {
            apiService.getQaLike(body)
        }
    /**
     * follow and unfollow have separate runners, so whatever cancelPreviousThenRun does to earlier
     * work stays among earlier calls of the same method.
     */
    suspend fun follow(body: FollowBody) =
        controlledRunner5.cancelPreviousThenRun {
            apiService.follow(body)
        }

    suspend fun unfollow(body: FollowBody) =
        controlledRunner6.cancelPreviousThenRun {
            apiService.unfollow(body)
        }

    suspend fun getQaExamineMinutely(body: QaSaveAnswerBody) =
        controlledRunner7.cancelPreviousThenRun {
            apiService.getQaExamineMinutely(body)
        }

    suspend fun getQaDetails(body: QaDetailsBody) =
        controlledRunner8.cancelPreviousThenRun {
            apiService.getQaDetails(body)
        }

    suspend fun setQaViewCount(body: QaViewCountBody) =
        controlledRunner9.cancelPreviousThenRun {
            apiService.setQaViewCount(body)
        }
    /**
     * deleteQuestionAnswer and removeQa both take an IDBody but still use separate runners.
     */
    suspend fun deleteQuestionAnswer(body: IDBody) =
        controlledRunner10.cancelPreviousThenRun {
            apiService.deleteQuestionAnswer(body)
        }

    suspend fun removeQa(body: IDBody) =
        controlledRunner11.cancelPreviousThenRun {
            apiService.removeQa(body)
        }

    suspend fun qaSharNumber(body: QuestionShareBody) =
        controlledRunner12.cancelPreviousThenRun {
            apiService.qaSharNumber(body)
        }
}
