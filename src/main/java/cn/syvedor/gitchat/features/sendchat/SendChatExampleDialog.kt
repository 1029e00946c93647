/*
 * Shows a dialog of sample chat descriptions that the user can step through with a button and
 * close with an icon. Both controls send their clicks to this dialog's single onClick, which
 * branches on the view id. The count field holds the index of the text on screen and is shared by
 * onClick, getCount and setCount. Every click is then passed to the SensorsData auto-track helper.
 */
package cn.syvedor.gitchat.features.sendchat

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import cn.syvedor.gitchat.R

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * The dialog is styled with R.style.MyDialog and acts as the click listener for its own controls.
 */
class SendChatExampleDialog(context: Context) : Dialog(context, R.style.MyDialog), View.OnClickListener {

    /**
     * The layout is inflated without a parent view and then installed as the content view in init.
     */
    private var mRootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_send_chat_example, null)
    private val tvContent: TextView
    private val btChange: Button
    private val ivClose: ImageView
    /**
     * Index into stringList of the text on screen. It starts at 0 and stays in 0..4 as long as it
     * only changes through onClick.
     */
    private var count = 0

    /**
     * On a Dialog, findViewById searches the content view, so setContentView must run before the
     * three lookups or the non-null fields cannot be assigned.
     */
    init {
        setContentView(mRootView)
        tvContent = findViewById(R.id.tv_example)
        btChange = findViewById(R.id.bt_change)
        ivClose = findViewById(R.id.iv_close)
        btChange.setOnClickListener(this)
        ivClose.setOnClickListener(this)
    }


    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this list is
     * assigned after init has run. That works because only onClick reads it. Its five entries use
     * indexes 0..4, which is the wrap bound used in onClick.
     */
    private var stringList = arrayListOf("\n" + "微服务架构的概念，现在对于大家应该都不陌生，无论使用 Apache Dubbo、还是 Spring Cloud，都可以去尝试微服务，把复杂而庞大的业务系统拆分成一些更小粒度且独立部署的 Rest 服务。但是这个过程，具体应该怎么做？现有的条件下到底要不要做微服务？服务拆分成什么粒度才是合适的？遗留的老系统需要如何考虑重构改造？有哪些坑需要我们注意？系统怎么在分布式服务下实现数据的一致性和服务的高可用可伸缩？拆分的过程中系统数量增多，测试、部署、运维、监控，又应该如何处理？\n" +
            "本文将从这些问题的深度分析出发，阐述微服务架构落地的一些设计原则和利弊取舍，结合微服务架构过程的很多最佳实践经验，希望给读者带来一定的启发和思考，避免在实际应用过程中走弯路，能够多快好省的落地实现微服务架构。内容涉及：\n" +
            "\n" +
            "1.微服务架构的发展过程简介\n" +
            "2.微服务架构的特点与常见特性\n" +
            "3.使用微服务架构的常见技术与简单示例\n" +
            "4.微服务架构存在的一些问题\n" +
            "5.如何合理拆分微服务\n" +
            "6.遗留系统应该如何改造\n" +
            "7.怎么考虑拆分后的数据一致性\n" +
            "8.系统和服务的高可用可伸缩如何实现\n" +
            "9.拆分过程的测试和部署如何处理\n" +
            "10.拆分后的运维和监控如何处理",
            "\n" +
                    "你工作 1～2 年时， 在和后端开发联调接口 API，人家说 token 过期了，通过邮件点击链接我们要做个 JWT 认证，你 2 眼一抹黑，这是啥子呀。\n" +
                    "\n" +
                    "你工作 3～5 年后，公司要做一套 oauth2 认证，公司的所有系统用户鉴权都通过这套认证，你参与了整个系统设计，需要封装一个 sdk 给其他前端同事用 ，因为不懂原理实现，设计不合理，被同事吐槽，抵触使用你的 sdk。在整个工作生涯中，会一直和用户认证鉴权这块打交道，值得我们花时间好好学习下。\n" +
                    "\n" +
                    "笔者在平时工作中，参与设计了很多次用户认证鉴权，也给很多同事讲解过这些设计，比较有经验。网上这类文章大部分是站在后端的角度来讲设计，有很多术语是前端开发很少接触的，而笔者自己写过 3 年后端，4 年前端，能很好的站在前端开发的角度梳理这些知识点，讲解清晰，通俗易懂的学会这些知识。\n" +
                    "\n" +
                    "在本场 Chat 中，会讲到如下内容：\n" +
                    "\n" +
                    "1.cookie 结合 session 认证\n" +
                    "2.token 认证\n" +
                    "3.JWT 认证\n" +
                    "4.类似微信扫码认证\n" +
                    "5.Oauth2 认证\n" +
                    "6.单点登录\n" +
                    "7.LDAP 认证\n" +
                    "8.适合人群：工作 2～5 年的前端开发工程师",
            " 障碍物行为预测是无人驾驶系统的核心模块之一。预测模块承接上游感知模块，结合高精地图和主车的定位信息，对周边障碍物的未来运动情况进行预测，帮助主车提前作出决策，从而降低交通事故的发生率，在无人驾驶系统中发挥着承上启下的关键作用。\n" +
                    "\n" +
                    " 在百度 Apollo 自动驾驶开源平台中，障碍物行为预测分为车辆轨迹预测和行人轨迹预测两大类。在车辆轨迹预测中，分为意图预测和速度预测两个过程。意图预测根据不同的场景，通过深度学习神经网络给出各行为意图的概率。速度预测考虑与主车的交互，运用采样+代价函数选择的方法，给出合理的速度预测。\n" +
                    "\n" +
                    " 在这次分享中，我们将讨论 Apollo 5.0 中开放的新技术：\n" +
                    "\n" +
                    "1. 路口场景预测模型\n" +
                    "2. 语义地图预测模型\n" +
                    "3. 基于交互的预测模型\n" +
                    "4. 行人预测模型\n" +
                    "\n" +
                    " ",
            "缓存的使用，几乎成为高并发场景下的标配。当遇到性能瓶颈或者需要提升系统性能的时候，有的开发人员的第一反应甚至就是“加缓存啊”……使用了缓存后，不能只满足于性能指标参数的提升，还要格外关注缓存的策略是否符合业务场景要求，甚至还要关注下性能收益和经济投入是否匹配。\n" +
                    "\n" +
                    "本场 Chat 会结合几个真实的业务使用场景，从分析遇到的问题开始，定位到优化的关键点并实施，到最终上线后观察效果，针对缓存策略优化带来的系统性能的有效提高 ，进行详细地阐述，帮助大家更好的应用缓存。\n" +
                    "\n" +
                    "本场 Chat 将从如下几个场景来分析：\n" +
                    "\n" +
                    "场景一：得到 App 搜索应对活动时的高流量\n" +
                    "场景二：监控宝提升页面响应速度\n" +
                    "场景三：好大夫在线应对爬虫收录数据",
            "\n" +
                    "在 MVVM 或者 MVC 模式当中，M 都是定义为 Model 层，也就是数据层，理论上应该把所有跟数据相关的操作都抽取到这一层，本文将讲述在现行 Vue、React、AngularJS 等框架下，如何抽取 Model 层，包括：\n" +
                    "\n" +
                    "1.API 请求方式的统一封装\n" +
                    "2.接口的复用\n" +
                    "3.Model 实现\n" +
                    "4.安全提取数据\n" +
                    "5.统一的 Model 返回格式\n" +
                    "6.统一错误提示\n" +
                    "7.接口监控方案\n" +
                    "8.Mock 数据管理\n" +
                    "9.更简单使用 Model：提供 CLI 支持\n" +
                    "10.接口缓存方案\n" +
                    "11.多接口聚合 Model\n" +
                    "12.聚合 Model 的可视化\n" +
                    "13.Model 对接 GraphQL\n" +
                    "14.Model 结合 WebSQL 实现前端数据管理\n"
    )

    fun getCount(): Int {
        return count
    }

    /**
     * The next change click advances from this value: 2 shows index 3, while 4 wraps to 0.
     */
    fun setCount(count: Int) {
        this.count = count
    }

    /**
     * The same listener serves both the change button and the close icon, so the branch is chosen
     * by view id.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_change -> {
                // Cycle through the five examples
                if (count < 4) {
                    count++
                } else {
                    count = 0
                }
                tvContent.text = stringList[count]
            }
            R.id.iv_close -> {
                // Closing the dialog leaves count unchanged, so showing the same instance again
                // continues from the last text.
                dismiss()
            }
        }
        // This runs after the when block on every click, including a null view or an id matched by
        // neither branch, and sends the view to the analytics auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

}
