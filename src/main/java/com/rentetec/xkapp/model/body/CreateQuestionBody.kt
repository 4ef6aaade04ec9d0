/*
 * Holds a car review question: car type, text, mileage, pictures and two levels of question label,
 * all defaulting to zero or empty.
 */
package com.rentetec.xkapp.model.body

import com.rentetec.xkapp.model.ImgUrl

import java.util.ArrayList

data class CreateQuestionBody(
    var carType : Int = 0, //点评车型ID
    var content : String = "", //点评内容
    var distance :Int = 0, //里程
    var picUrls : ArrayList<ImgUrl> = arrayListOf(), //点评图片
    var questionTypeFirst : Int = 0, //	问题标签1级
    var questionType : Int = 0 //	问题标签2级
)
