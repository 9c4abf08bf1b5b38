/*
 * A base view contract declaring a single start entry point.
 */
package vn.lantevel.main.common

interface IViewBase {
    fun start()
}
