// Stand-in for the kr.jadekim protobuf runtime's annotations: only what this library uses.
package kr.jadekim.protobuf.annotation

/** Protobuf field number of the annotated property. */
annotation class ProtobufIndex(val index: Int)

/** Protobuf type URL of the annotated message class. */
annotation class ProtobufMessage(val typeUrl: String)
