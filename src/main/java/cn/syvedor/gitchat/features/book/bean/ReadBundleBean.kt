package cn.syvedor.gitchat.features.book.bean

/**
 * What the book reader was opened with ("data" bundle): topic id, book id, price, book name, owned.
 */
class ReadBundleBean {
    var id: String = ""
    var bookId: String = ""
    var price: String = ""
    var bookName: String = ""
    var have: Boolean = false
}
