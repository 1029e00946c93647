package unnamed

import cn.syvedor.gitchat.features.author.liveData.AuthorBeanInfoData

/**
 * Stands in for the author info holder: author.liveData.AuthorBeanInfoData.
 */
typealias AuthorInfo = AuthorBeanInfoData
