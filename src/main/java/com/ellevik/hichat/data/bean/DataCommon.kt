package com.ellevik.hichat.data.bean

/**
 * The payload of answers that carry no data of their own.
 */
class DataCommon
