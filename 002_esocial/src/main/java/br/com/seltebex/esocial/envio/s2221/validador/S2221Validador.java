/*
 * Runs the full validation of a toxicological exam DTO. The constructor stores the category and
 * contract start date and makes one database lookup: whether the worker had a foreign address, by
 * CPF, contract start date and client. validar can then be called repeatedly without using the
 * connection again. It passes the stored values to the worker-link and exam-group validators and
 * merges their messages.
 */
package br.com.seltebex.esocial.envio.s2221.validador;

import br.com.seltebex.dao.Conexao;
import br.com.seltebex.esocial.business.integracao.s2221.dto.EvtToxicDTO;
import br.com.seltebex.esocial.persistence.trabalhador.TrabalhadorPersistence;
import br.com.seltebex.utils.front.mensagem.EsMensagens;

import java.util.Date;
import java.util.UUID;

public class S2221Validador {

    private String codCateg;
    private Date dtInicioContrato;
    private boolean isEnderecoExteriorDtExame;

    public S2221Validador(Conexao conexao, String codCateg, String cpfTrab, Date dtInicioContrato, UUID idCliente) {
        this.codCateg = codCateg;
        this.dtInicioContrato = dtInicioContrato;

        var persistence = new TrabalhadorPersistence(conexao);
        // The result is computed once here and reused by every later validar call, so it reflects
        // the data as it was when the object was built.
        this.isEnderecoExteriorDtExame = persistence.veriricarTrabalhadorTemEnderecoExteriorNaData(cpfTrab, dtInicioContrato, idCliente);
    }

    public EsMensagens validar(EvtToxicDTO dto) {
        var esMensagens = new EsMensagens();

        if (dto == null) {
            esMensagens.adicionarNovoErro("Dados do Exame toxicológico não preenchido");
            return esMensagens;
        }

        // Both sub-validators always run, even if the first reports errors, so the caller gets
        // every message in one pass.
        esMensagens.adicionar(S2221IdeVinculoValidador.validar(dto.getIdeVinculo(), this.codCateg));
        esMensagens.adicionar(S2221ToxicologicoValidador.validar(dto.getToxicologico(), this.dtInicioContrato, this.isEnderecoExteriorDtExame));

        return esMensagens;
    }
}
