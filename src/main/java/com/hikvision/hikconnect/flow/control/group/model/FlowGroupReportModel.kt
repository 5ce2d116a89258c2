package com.hikvision.hikconnect.flow.control.group.model

/** The first row of the passenger flow groups: the report over all groups, once it has loaded. */
class FlowGroupReportModel {
    var reportDetail: String = ""
}
