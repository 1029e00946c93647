package cn.syvedor.gitchat.features.book.adapter

/**
 * The rows of MyBooksFragment (the books the user owns) are the same BookItemBean rows, in the same
 * item_book layout, as those of AllBooksFragment.
 */
typealias MyBooksAdapter = AllBooksItemAdapter
