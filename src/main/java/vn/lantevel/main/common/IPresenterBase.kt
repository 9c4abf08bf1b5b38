/*
 * A generic presenter contract whose only requirement is attaching a view of type T.
 */
package vn.lantevel.main.common

interface IPresenterBase<T> {
    fun setView(view: T)
}
