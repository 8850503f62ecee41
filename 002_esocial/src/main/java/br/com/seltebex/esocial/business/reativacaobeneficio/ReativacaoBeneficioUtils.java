/*
 * Builds display text for benefit reactivation records. The three montarDescricao overloads join
 * benefit number, CPF and name with " - " separators, taking the person from a given beneficiary,
 * from a lookup by CPF and client, or from plain values plus an optional reactivation date.
 * gerarInfoComplementar turns a reactivation's dates and deletion mark into one summary line.
 */
package br.com.seltebex.esocial.business.reativacaobeneficio;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.envio.configuracao.ComunsEsocial;
import br.com.seltebex.esocial.model.beneficiario.BeneficiarioModel;
import br.com.seltebex.esocial.model.reativacaobeneficio.ReativacaoBeneficioModel;
import br.com.seltebex.esocial.persistence.integracao.beneficiario.IntegracaoBeneficiarioPersistence;
import br.com.seltebex.utils.tratamento.TrataData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class ReativacaoBeneficioUtils {
    
    /**
     * Reads CPF and name from the given beneficiary's person, so beneficiarioVigente and its
     * getPessoa() must be non-null; the result is not length-limited.
     */
    public static String montarDescricao(
            final String nrBeneficio, 
            final BeneficiarioModel beneficiarioVigente) {
        final StringBuilder descricao = new StringBuilder();
        descricao.append(nrBeneficio);
        descricao.append(" - ");
        descricao.append(beneficiarioVigente.getPessoa().getCpf());
        descricao.append(" - ");
        descricao.append(beneficiarioVigente.getPessoa().getNome());
        return descricao.toString();
    }
    
    public static String montarDescricao(
            final String nrBeneficio,
            final String cpfBenef,
            final UUID idCliente,
            final Conexao conexao) {
        // Loads the beneficiary for this CPF within the client over the caller's connection; the
        // lines below assume the lookup returns one with a person.
        final BeneficiarioModel beneficiarioVigente = new IntegracaoBeneficiarioPersistence(conexao)
                .buscarBeneficiario(cpfBenef,idCliente);
        final StringBuilder descricao = new StringBuilder();
        descricao.append(nrBeneficio);
        descricao.append(" - ");
        descricao.append(beneficiarioVigente.getPessoa().getCpf());
        descricao.append(" - ");
        descricao.append(beneficiarioVigente.getPessoa().getNome());
        return descricao.toString();
    }
    
    public static String montarDescricao(
            final String nrBeneficio,
            final String cpfBenef,
            final String nomeBenef,
            final Date dtEfetReativ) {
        final StringBuilder descricao = new StringBuilder();
        descricao.append(nrBeneficio);
        descricao.append(" - ");
        descricao.append(cpfBenef);
        descricao.append(" - ");
        descricao.append(nomeBenef);
        // The date part is appended only when a reactivation date is given, as " - Data reativação
        // " followed by the date in dd/MM/yyyy.
        if (dtEfetReativ != null) {
            descricao.append(" - Data reativação ");
            descricao.append(new SimpleDateFormat("dd/MM/yyyy").format(dtEfetReativ));
        }
        // Only this overload passes the text through ComunsEsocial.limitarString100carateres
        // before returning it.
        return ComunsEsocial.limitarString100carateres(descricao.toString());
    }

    public static String gerarInfoComplementar(final ReativacaoBeneficioModel reativacao) {
        if (reativacao == null) {
            return "";
        }
        final StringBuilder info = new StringBuilder();
        if (reativacao.getDtEfeito() != null) {
            info.append("Data Efetivo: ");
            info.append(TrataData.getDate(reativacao.getDtEfeito(), "dd/MM/yyyy"));
        }
        if (reativacao.getDtEfetReativ() != null) {
            // Each present part is joined to the earlier ones, with one space before the
            // reactivation date and "  -  " before "Excluido". With only a deletion mark the
            // result is just "Excluido". A null model, or one with no dates and no deletion mark,
            // gives "".
            if (info.length() > 0) {
                info.append(" ");
            }
            info.append("Data da Efetiva Reativação: ");
            info.append(TrataData.getDate(reativacao.getDtEfetReativ(), "dd/MM/yyyy"));
        }
        if (reativacao.getDataExclusao() != null) {
            if (info.length() > 0) {
                info.append("  -  ");
            }
            info.append("Excluido");
        }
        return info.toString();
    }
    
}
