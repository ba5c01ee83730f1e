/*
 * Converts ExistenceProof to and from Proofs.ExistenceProof, copying the key and value bytes each
 * way so neither side shares an array.
 */
package cosmos.ics23.v1

import com.google.protobuf.ByteString

import kr.jadekim.protobuf.converter.mapper.ProtobufTypeMapper

object ExistenceProofConverter : ProtobufTypeMapper<ExistenceProof, Proofs.ExistenceProof> {

    override val default: Proofs.ExistenceProof = Proofs.ExistenceProof.getDefaultInstance()

    override fun convert(obj: ExistenceProof): Proofs.ExistenceProof {
        return Proofs.ExistenceProof.newBuilder()
            .setKey(ByteString.copyFrom(obj.key))
            .setValue(ByteString.copyFrom(obj.value))
            .build()
    }

    override fun convert(obj: Proofs.ExistenceProof): ExistenceProof {
        // An unset field reads as empty bytes, so the default message gives ExistenceProof().
        return ExistenceProof(key = obj.key.toByteArray(), value = obj.value.toByteArray())
    }

}
