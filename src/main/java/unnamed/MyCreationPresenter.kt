package unnamed

import cn.syvedor.gitchat.features.creation.p.MyCreationPersenter

/**
 * Stands in for the my-creations presenter: creation.p.MyCreationPersenter.
 */
typealias MyCreationPresenter = MyCreationPersenter
