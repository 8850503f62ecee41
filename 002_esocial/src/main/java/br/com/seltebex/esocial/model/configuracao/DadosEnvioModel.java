/*
 * Stores one transmission configuration built from a keystore. The constructor loads the keystore
 * bytes with the given password and reads the certificate of the first entry. From that
 * certificate's subject CN and validity period it fills the description, the validity dates, and
 * the transmitter registration and type. The certificate bytes and the password are then kept only
 * as AES/CBC ciphertext, which getCertificado and getSenha decrypt on each call. The key is
 * rebuilt each time from inscricaoTransmissor and dataInicioValidade, so those two fields must
 * keep their values between encryption and decryption. Equality and hash rest on the generated id
 * alone.
 */
package br.com.seltebex.esocial.model.configuracao;

import br.com.seltebex.utils.HashMd5;
import br.com.seltebex.utils.dao.interfaces.EntidadeComLogEExclusaoLogica;

import com.sun.istack.NotNull;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.Lob;
import jakarta.persistence.Table;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

import lombok.Getter;
import lombok.Setter;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Type;
import org.hibernate.validator.constraints.Length;

@Entity
@Table(name = "DADOSENVIO")
public class DadosEnvioModel implements EntidadeComLogEExclusaoLogica {

    @Id
    @Column(
            name = "IDDADOSENVIO"
    )
    @GenericGenerator(
            name = "DadosEnvioModelUUIDGenerator",
            strategy = "org.hibernate.id.UUIDGenerator"
    )
    @GeneratedValue(
            generator = "DadosEnvioModelUUIDGenerator"
    )
    @Type(type = "uuid-char")
    @Getter
    private UUID idDadosEnvio;

    @Type(type = "uuid-char")
    @NotNull
    @Getter
    private UUID idCliente;

    @Length(max = 100)
    @NotNull
    @Getter
    private String descricao;

    @NotNull
    @Getter
    private Date dataInicioValidade;

    @NotNull
    @Getter
    private Date dataFimValidade;

    /**
     * Ciphertext of the UTF-8 password; with no Lombok getter here, callers get the plaintext from
     * getSenha.
     */
    @Lob
    @NotNull
    private byte[] senha;

    @Lob
    @NotNull
    private byte[] certificado;

    /**
     * Set by the constructor to "1" for a 14-character registration and "2" for any other length,
     * the same codes TipoEmpregador uses for CNPJ and CPF.
     */
    @Length(max = 1)
    @Getter
    private String tipoTransmissor;

    @Length(max = 15)
    @Getter
    private String inscricaoTransmissor;

    //Log
    @Type(type = "uuid-char")
    @NotNull
    @Getter
    @Setter
    private UUID idUsuarioCriador;
    
    @NotNull
    @Getter
    @Setter
    private Timestamp dataCriacao;
    
    @Type(type = "uuid-char")
    @NotNull
    @Getter
    @Setter
    private UUID idUsuarioAtualizador;
    
    @NotNull
    @Getter
    @Setter
    private Timestamp dataAtualizacao;
    
    @Type(type = "uuid-char")
    @Getter
    @Setter
    private UUID idUsuarioExcluidor;
    
    @Getter
    @Setter
    private Timestamp dataExclusao;

    public DadosEnvioModel() {
    }
    
    public DadosEnvioModel(UUID idCliente, byte[] certificado, String senha) throws Exception {
        this.idCliente = idCliente;
        KeyStore keyStore = instanciarKeyStore(certificado, senha);
        // Only the first alias is read; an empty keystore makes nextElement throw
        // NoSuchElementException, as get below does for a subject with no CN.
        String alias = keyStore.aliases().nextElement();
        X509Certificate cert = (X509Certificate) keyStore.getCertificate(alias);

        alias = new LdapName(cert.getSubjectX500Principal().getName())
                .getRdns()
                .stream()
                .filter(i -> i.getType().equalsIgnoreCase("CN"))
                .findFirst()
                .get()
                .getValue().toString();
        String[] listaDadosAlias = alias.split(":");
        this.descricao = alias.toUpperCase();
        this.dataInicioValidade = cert.getNotBefore();
        this.dataFimValidade = cert.getNotAfter();
        // The registration is the text after the last colon, or the whole CN if it has none;
        // values of 14 characters or fewer are kept unchecked, so "NOME:12345678000199" gives type
        // "1".
        String inscricaoTransmissor = listaDadosAlias[listaDadosAlias.length - 1];
        // Longer values keep their last 14 characters if all are digits, else their last 11:
        // "NOME12345678901" (15 characters) gives "12345678901" and type "2"; anything else fails
        // construction.
        if (inscricaoTransmissor.length() > 14) {
            inscricaoTransmissor = inscricaoTransmissor.substring(
                    inscricaoTransmissor.length() - 14,
                    inscricaoTransmissor.length());
            if (!inscricaoTransmissor.matches("[0-9]{14}")) {
                inscricaoTransmissor = inscricaoTransmissor.substring(
                        inscricaoTransmissor.length() - 11,
                        inscricaoTransmissor.length());
                if (!inscricaoTransmissor.matches("[0-9]{11}")) {
                    throw new Exception("Certificado fora do padrão aceito! ");
                }
            }
        }
        this.tipoTransmissor = (inscricaoTransmissor.length() == 14) ? "1" : "2";
        this.inscricaoTransmissor = inscricaoTransmissor;
        // Encryption must come after the registration and start date are assigned, since the key
        // is derived from them.
        this.certificado = encriptar(certificado);
        this.senha = encriptar(senha.getBytes("UTF8"));
    }

    /**
     * An IOException from load, which is how a wrong password shows up, gets the password message;
     * algorithm and certificate errors get the generic one.
     */
    private KeyStore instanciarKeyStore(byte[] certificado, String senha) throws Exception {
        try (InputStream streamCert = new ByteArrayInputStream(certificado)) {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(streamCert, senha.toCharArray());
            return keyStore;
        } catch (IOException ex) {
            throw new Exception("Keystore: Senha incorreta!");
        } catch (NoSuchAlgorithmException | CertificateException ex) {
            throw new Exception("Certificado ou senha inválido! ");
        }
    }

    /**
     * Any decryption failure, for instance a padding error once the registration or start date has
     * changed the key, is rethrown unchecked.
     */
    public String getSenha() {
        if (senha == null) {
            return null;
        }

        try {
            return new String(desencriptar(senha), "UTF8");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Erro ao tentar ler certificado", e);
        }
    }

    public byte[] getCertificado() {
        if (certificado == null) {
            return null;
        }

        try {
            return desencriptar(certificado);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Erro ao tentar ler certificado", e);
        }
    }

    /**
     * Uses the same transformation, key derivation and IV bytes as encriptar, so it recovers only
     * data encrypted under the current key fields.
     */
    private byte[] desencriptar(byte[] encriptado) throws NoSuchAlgorithmException, 
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException{
        byte[] senhaParte = montarSenhaCriptografia();
        SecretKey key = new SecretKeySpec(senhaParte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec("<IV_PLACEHOLDER>".getBytes()));
        return cipher.doFinal(encriptado);
    }
    
    /**
     * PKCS5 padding always adds bytes, rounding up to the next multiple of 16: a 20-byte input
     * gives 32, and a 16-byte one also gives 32.
     */
    private byte[] encriptar(byte[] entrada) throws NoSuchAlgorithmException, 
            NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException, InvalidAlgorithmParameterException {
        
        byte[] senhaParte = montarSenhaCriptografia();
        SecretKey key = new SecretKeySpec(senhaParte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec("<IV_PLACEHOLDER>".getBytes()));
        return cipher.doFinal(entrada);
    }

    // Chave AES derivada do MD5 da inscrição e da data de início de validade
    private byte[] montarSenhaCriptografia(){
        // Month, four-digit year and day, eight digits in all, are appended after the registration
        // and the fixed middle string before hashing.
        SimpleDateFormat formatador = new SimpleDateFormat("MMyyyydd");
        String data = formatador.format(dataInicioValidade);
        String senhaMd5 = new HashMd5().hashMd5(inscricaoTransmissor + "<SALT_PLACEHOLDER>" + data);
        // The bytes of the hash text become the key, which Cipher.init accepts only if there are
        // 16, 24 or 32 of them.
        return senhaMd5.getBytes();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof DadosEnvioModel)) return false;
        final DadosEnvioModel other = (DadosEnvioModel) o;
        // Two unsaved instances, both with a null id, compare equal; canEqual lets a subclass
        // decline equality in both directions.
        if (!other.canEqual((Object) this)) return false;
        final Object this$idDadosEnvio = this.getIdDadosEnvio();
        final Object other$idDadosEnvio = other.getIdDadosEnvio();
        if (this$idDadosEnvio == null ? other$idDadosEnvio != null : !this$idDadosEnvio.equals(other$idDadosEnvio)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof DadosEnvioModel;
    }

    @Override
    public int hashCode() {
        // A null id gives 1 * 59 + 43 = 102 for every unsaved instance; the value changes once the
        // id is generated.
        final int PRIME = 59;
        int result = 1;
        final Object $idDadosEnvio = this.getIdDadosEnvio();
        result = result * PRIME + ($idDadosEnvio == null ? 43 : $idDadosEnvio.hashCode());
        return result;
    }
}
