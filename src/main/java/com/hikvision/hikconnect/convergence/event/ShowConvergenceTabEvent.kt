/*
 * Event type built either with no arguments or with integer action and visibility values.
 */
package com.hikvision.hikconnect.convergence.event

class ShowConvergenceTabEvent {

    constructor()

    constructor(action: Int, visible: Int)
}
